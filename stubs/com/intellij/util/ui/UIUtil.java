// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

import java.awt.Color;

import javax.swing.UIManager;

/** The look and feel's values. */
public final class UIUtil {
    private UIUtil() {
    }

    public static Color getLabelDisabledForeground() {
        return UIManager.getColor("Label.disabledForeground");
    }
}
