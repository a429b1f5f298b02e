// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

import java.awt.event.ActionEvent;
import java.util.function.Supplier;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;

/** A user action. */
public abstract class AnAction {
    private ShortcutSet shortcutSet = new CustomShortcutSet();

    public AnAction() {
    }

    public AnAction(Supplier<String> text, Supplier<String> description, Icon icon) {
    }

    public abstract void actionPerformed(AnActionEvent e);

    /** Sets the action's presentation for the event: enabled and visible unless the action says otherwise. */
    public void update(AnActionEvent e) {
    }

    /** Called before the action is performed, as update is. */
    public void beforeActionPerformedUpdate(AnActionEvent e) {
        update(e);
    }

    public final void copyShortcutFrom(AnAction source) {
        shortcutSet = source.shortcutSet;
    }

    /** The action runs when one of the shortcuts is pressed in the component (or a component inside it). */
    public final void registerCustomShortcutSet(ShortcutSet shortcuts, JComponent component) {
        shortcutSet = shortcuts;
        for (Shortcut shortcut : shortcuts.getShortcuts()) {
            KeyboardShortcut key = (KeyboardShortcut) shortcut;
            component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key.getFirstKeyStroke(), this);
        }
        component.getActionMap().put(this, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent event) {
                AnActionEvent e = new AnActionEvent(DataContext.EMPTY_CONTEXT);
                update(e);
                if (e.getPresentation().isEnabled()) AnAction.this.actionPerformed(e);
            }
        });
    }
}
