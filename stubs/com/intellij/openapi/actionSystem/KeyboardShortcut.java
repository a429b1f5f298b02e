// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

/** A shortcut of one key stroke, or of two in turn. */
public final class KeyboardShortcut extends Shortcut {
    private final KeyStroke firstKeyStroke;

    public KeyboardShortcut(KeyStroke firstKeyStroke, KeyStroke secondKeyStroke) {
        this.firstKeyStroke = firstKeyStroke;
    }

    public KeyStroke getFirstKeyStroke() {
        return firstKeyStroke;
    }
}
