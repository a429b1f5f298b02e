// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.table;

import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;

import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/** A table of a list of items, whose cells are rendered and edited as their {@link ColumnInfo} says. */
public class TableView<Item> extends JTable {
    public TableView(ListTableModel<Item> model) {
        super(model);
    }

    @SuppressWarnings("unchecked")
    public ListTableModel<Item> getListTableModel() {
        return (ListTableModel<Item>) getModel();
    }

    public List<Item> getItems() {
        return getListTableModel().getItems();
    }

    @Override
    @SuppressWarnings("unchecked")
    public TableCellEditor getCellEditor(int row, int column) {
        ColumnInfo info = getListTableModel().getColumnInfos()[convertColumnIndexToModel(column)];
        TableCellEditor editor = info.getEditor(getListTableModel().getItem(convertRowIndexToModel(row)));
        return editor != null ? editor : super.getCellEditor(row, column);
    }

    @Override
    @SuppressWarnings("unchecked")
    public TableCellRenderer getCellRenderer(int row, int column) {
        ColumnInfo info = getListTableModel().getColumnInfos()[convertColumnIndexToModel(column)];
        TableCellRenderer renderer = info.getRenderer(getListTableModel().getItem(convertRowIndexToModel(row)));
        return renderer != null ? renderer : super.getCellRenderer(row, column);
    }
}
