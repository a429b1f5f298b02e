/*
 * Renders a table cell as an empty panel whose background follows the table's cell colors for the
 * current selection state, row and column.
 */
package pro.drabeno;

import com.intellij.openapi.util.Pair;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class TableCellColorPanel extends JPanel implements TableCellRenderer {

    public TableCellColorPanel() {}

    @Override
    public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus,
                                                   int row, int column
    ) {

        // Only the second color of the pair is used, and it is applied as the panel background.
        Pair<Color, Color> colors = UIUtil.getCellColors(table, isSelected, row, column);
        setBackground(colors.getSecond());
        // One instance is returned for every cell, so each call overwrites the background set by
        // the previous one.
        return this;
    }


    @Override
    public Dimension getMaximumSize() {
        return new Dimension(0, 0);
    }
}
