/*
 * Table cell renderer that writes a cell value as text.
 */
package pro.drabeno;

import com.intellij.ui.ColoredTableCellRenderer;

import javax.swing.JTable;

public final class ColoredValueRenderer extends ColoredTableCellRenderer {
    protected void customizeCellRenderer(
        JTable table,
        Object value,
        boolean selected,
        boolean hasFocus,
        int row,
        int column
    ) {
        // ShellNamed values show their name and other values their toString text; a null value
        // appends nothing, leaving the cell empty.
        if (value instanceof ShellNamed) {
            this.append(((ShellNamed)value).getName());
        } else if (value != null) {
            this.append(value.toString());
        }

    }
}
