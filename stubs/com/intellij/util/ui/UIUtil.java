// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

import com.intellij.openapi.util.Pair;

import java.awt.Color;

import javax.swing.JTable;

import javax.swing.UIManager;

/** The look and feel's values. */
public final class UIUtil {
    private UIUtil() {
    }

    public static Color getLabelDisabledForeground() {
        return UIManager.getColor("Label.disabledForeground");
    }

    /** The foreground and background of a table's cell: the selection's colours where it is selected. */
    public static Pair<Color, Color> getCellColors(JTable table, boolean selected, int row, int column) {
        return selected ? Pair.create(table.getSelectionForeground(), table.getSelectionBackground())
                : Pair.create(table.getForeground(), table.getBackground());
    }
}
