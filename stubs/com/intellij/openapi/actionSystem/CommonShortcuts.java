// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/** The shortcuts common to the IDE's tables and lists. */
public final class CommonShortcuts {
    public static final ShortcutSet INSERT = new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0));

    private CommonShortcuts() {
    }
}
