// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/** Typing in a table selects the first row with a cell whose text starts with what was typed. */
public class TableSpeedSearch {
    private final JTable table;
    private final StringBuilder typed = new StringBuilder();

    private TableSpeedSearch(JTable table) {
        this.table = table;
        table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (c == KeyEvent.VK_ESCAPE) typed.setLength(0);
                else if (!Character.isISOControl(c)) select(typed.append(c).toString());
            }
        });
    }

    public static TableSpeedSearch installOn(JTable table) {
        return new TableSpeedSearch(table);
    }

    private void select(String prefix) {
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int column = 0; column < table.getColumnCount(); column++) {
                Object value = table.getValueAt(row, column);
                if (value != null && value.toString().toLowerCase().startsWith(prefix.toLowerCase())) {
                    table.setRowSelectionInterval(row, row);
                    table.scrollRectToVisible(table.getCellRect(row, column, true));
                    return;
                }
            }
        }
    }
}
