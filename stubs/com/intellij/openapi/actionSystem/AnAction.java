// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** A user action. */
public abstract class AnAction {
    private final Presentation templatePresentation = new Presentation();

    public abstract void actionPerformed(AnActionEvent e);

    /** Sets the action's presentation for the event: enabled and visible unless the action says otherwise. */
    public void update(AnActionEvent e) {
    }

    public final Presentation getTemplatePresentation() {
        return templatePresentation;
    }
}
