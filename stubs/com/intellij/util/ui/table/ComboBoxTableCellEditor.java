// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui.table;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

/** Edits a cell whose value is one constant of an enum, in a combo box of the enum's constants. */
public class ComboBoxTableCellEditor extends DefaultCellEditor {
    public ComboBoxTableCellEditor() {
        super(new JComboBox<Object>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
        Class<?> type = value instanceof Enum<?> constant ? constant.getDeclaringClass() : table.getColumnClass(column);
        Object[] constants = type.isEnum() ? type.getEnumConstants() : new Object[0];
        ((JComboBox<Object>) getComponent()).setModel(new DefaultComboBoxModel<>(constants));
        return super.getTableCellEditorComponent(table, value, selected, row, column);
    }
}
