/*
 * Table cell renderer that shows a Described value by its description, any other non-null value
 * through toString, and appends nothing for null.
 */
package pro.drabeno;

import com.intellij.ui.ColoredTableCellRenderer;

import javax.swing.JTable;

public final class BashTableCellRenderer extends ColoredTableCellRenderer {
  protected void customizeCellRenderer(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
    if (value instanceof Described) {
      append(((Described) value).getDescription());
    } else if (value != null) {
      append(value.toString());
    }
  }

  public BashTableCellRenderer() {
    super();
  }
}
