// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.PanelWithAnchor;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTable;

import java.awt.Color;

import javax.swing.UIManager;

/** The look and feel's values. */
public final class UIUtil {
    private UIUtil() {
    }

    /** The size of a component's font. */
    public enum ComponentStyle { LARGE, REGULAR, SMALL, MINI }

    /** The colour of a label's text. */
    public enum FontColor { NORMAL, BRIGHTER }

    /** Gives the components that line up their labels the one anchor, the widest label among them; returns it. */
    public static JComponent mergeComponentsWithAnchor(Collection<? extends PanelWithAnchor> panels) {
        JComponent anchor = null;
        for (PanelWithAnchor panel : panels) {
            JComponent own = panel instanceof LabeledComponent<?> labeled ? labeled.getLabel() : panel.getAnchor();
            if (own != null && (anchor == null || own.getPreferredSize().width > anchor.getPreferredSize().width)) anchor = own;
        }
        for (PanelWithAnchor panel : panels) panel.setAnchor(anchor);
        return anchor;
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
