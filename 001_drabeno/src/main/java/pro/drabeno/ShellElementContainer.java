/*
 * Bash element that exposes its symbol owners and shell fragments as lists.
 */
package pro.drabeno;

import java.util.List;

public interface ShellElementContainer extends BashElement {
   List<SymbolsOwner> getSymbolsOwners();

   List<ShellFragment> getFragments();
}
