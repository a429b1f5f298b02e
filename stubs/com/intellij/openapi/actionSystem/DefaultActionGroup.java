// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

import java.util.List;

/** A group of actions, shown as a popup or inline among the others. */
public class DefaultActionGroup extends ActionGroup {
    private final List<AnAction> children;
    private boolean popup;

    public DefaultActionGroup(List<? extends AnAction> actions) {
        children = List.copyOf(actions);
    }

    public AnAction[] getChildren(AnActionEvent e) {
        return children.toArray(new AnAction[0]);
    }

    public boolean isPopup() {
        return popup;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
    }
}
