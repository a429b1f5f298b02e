// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

/** A set of shortcuts of single key strokes. */
public final class CustomShortcutSet implements ShortcutSet {
    private final Shortcut[] shortcuts;

    public CustomShortcutSet(KeyStroke... keyStrokes) {
        shortcuts = new Shortcut[keyStrokes.length];
        for (int i = 0; i < keyStrokes.length; i++) shortcuts[i] = new KeyboardShortcut(keyStrokes[i], null);
    }

    @Override
    public Shortcut[] getShortcuts() {
        return shortcuts;
    }
}
