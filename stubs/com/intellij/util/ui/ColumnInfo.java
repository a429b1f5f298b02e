// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/** A column of a table of items: its name, the value it shows of an item, and how that value is edited. */
public abstract class ColumnInfo<Item, Aspect> {
    private final String name;

    public ColumnInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Aspect valueOf(Item item);

    public void setValue(Item item, Aspect value) {
    }

    public boolean isCellEditable(Item item) {
        return false;
    }

    public Class<?> getColumnClass() {
        return String.class;
    }

    public TableCellEditor getEditor(Item item) {
        return null;
    }

    public TableCellRenderer getRenderer(Item item) {
        return null;
    }

    public String getMaxStringValue() {
        return null;
    }

    public int getAdditionalWidth() {
        return 0;
    }
}
