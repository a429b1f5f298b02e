/*
 * Shell element grouping its redirections, commands and words into three lists.
 */
package pro.drabeno;

import java.util.List;

public interface ShellBlockHolder extends BashElement {

    List<SymbolsOwner> getRedirections();

    List<ShellFragment> getCommands();

    List<ShellElementContainer> getWords();
}
