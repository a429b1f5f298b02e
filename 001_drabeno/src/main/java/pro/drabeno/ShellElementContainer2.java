/*
 * Bash element interface that exposes its contents as an ordered list of ShellBlockHolder entries.
 */
package pro.drabeno;

import java.util.List;

public interface ShellElementContainer2 extends BashElement {
    List<ShellBlockHolder> getEntries();
}
