// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** A table cell renderer that shows the text fragments its subclass appends for the cell's value. */
public abstract class ColoredTableCellRenderer extends JLabel implements TableCellRenderer {
    protected abstract void customizeCellRenderer(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column);

    public final void append(String fragment) {
        setText(getText() + fragment);
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
        setText("");
        customizeCellRenderer(table, value, selected, hasFocus, row, column);
        return this;
    }
}
