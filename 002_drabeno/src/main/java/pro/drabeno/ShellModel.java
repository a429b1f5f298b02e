/*
 * A shell element that groups a descriptor node, child holders, parameter-expansion settings and
 * script elements behind getters.
 */
package pro.drabeno;

import java.util.List;

public interface ShellModel extends BashElement {
    ShellNode getDescriptor();

    List<ChildrenHolder> getChildHolders();

    ShellParameterExpansion getSettings();

    ShellScriptElements getScriptElement();
}
