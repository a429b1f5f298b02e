/*
 * Renders a table cell as an empty panel filled with the table's cell background for the given
 * selection state, row and column. One panel instance is reused for every cell.
 */
package pro.drabeno;

import com.intellij.util.ui.UIUtil;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class TableCellBackgroundRenderer extends JPanel implements TableCellRenderer {
    public TableCellBackgroundRenderer() {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
        // getCellColors returns a pair, and its second item is the background used here; the cell
        // value is ignored.
        setBackground(UIUtil.getCellColors(table, selected, row, column).getSecond());
        return this;
    }

    public Dimension getMaximumSize() {
        return new Dimension(0, 0);
    }
}
