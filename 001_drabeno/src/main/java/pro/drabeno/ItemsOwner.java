/*
 * Bash element that exposes its items as a list of shell block holders.
 */
package pro.drabeno;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemsOwner extends BashElement {
   @NotNull
   List<ShellBlockHolder> getItems();
}
