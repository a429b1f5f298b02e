/*
 * A BashElement that exposes its flags as a list of NamedShellItem.
 */
package pro.drabeno;

import java.util.List;

public interface ShellParameterName extends BashElement {

    List<NamedShellItem> getFlags();
}
