// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** A table model over a list of items, one row an item, its columns given by {@link ColumnInfo}s. */
public class ListTableModel<Item> extends AbstractTableModel {
    private ColumnInfo[] columnInfos;
    private List<Item> items = new ArrayList<>();
    private boolean sortable = true;

    public ListTableModel(ColumnInfo... columnInfos) {
        this.columnInfos = columnInfos;
    }

    public ColumnInfo[] getColumnInfos() {
        return columnInfos;
    }

    public void setColumnInfos(ColumnInfo[] columnInfos) {
        this.columnInfos = columnInfos;
        fireTableStructureChanged();
    }

    /**
     * The flag is only stored, and nothing here reads or sorts by it, unlike the platform's model,
     * where a sortable model lets its table sort rows by column.
     */
    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
        fireTableDataChanged();
    }

    public Item getItem(int row) {
        return items.get(row);
    }

    public void addRow(Item item) {
        items.add(item);
        fireTableRowsInserted(items.size() - 1, items.size() - 1);
    }

    @Override
    public int getRowCount() {
        return items.size();
    }

    @Override
    public int getColumnCount() {
        return columnInfos.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnInfos[column].getName();
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return columnInfos[column].getColumnClass();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getValueAt(int row, int column) {
        return columnInfos[column].valueOf(items.get(row));
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean isCellEditable(int row, int column) {
        return columnInfos[column].isCellEditable(items.get(row));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValueAt(Object value, int row, int column) {
        columnInfos[column].setValue(items.get(row), value);
        fireTableCellUpdated(row, column);
    }
}
