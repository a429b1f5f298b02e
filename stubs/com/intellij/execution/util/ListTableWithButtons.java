// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.util;

import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.table.TableView;
import com.intellij.util.ui.ListTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A table of a list of elements with buttons above it: one that adds an element (as the subclass's add action does, by
 * default a new element), one that removes the selected ones that may be deleted, and, where the subclass supports it,
 * ones that move the selected element up and down.
 */
public abstract class ListTableWithButtons<T> {
    private final TableView<T> tableView;

    @SuppressWarnings("unchecked")
    protected ListTableWithButtons() {
        tableView = new TableView<>(createListModel());
    }

    protected abstract ListTableModel createListModel();

    /** What the add button does: by default, adds a new element. */
    protected AnActionButtonRunnable createAddAction() {
        return button -> tableView.getListTableModel().addRow(createElement());
    }

    protected T createElement() {
        return null;
    }

    /** Whether the element holds nothing, so that it is not among the elements. */
    protected boolean isEmpty(T element) {
        return false;
    }

    /** The copy of the element that the elements list gives. */
    protected T cloneElement(T element) {
        return element;
    }

    protected boolean canDeleteElement(T element) {
        return true;
    }

    protected boolean isUpDownSupported() {
        return false;
    }

    public TableView<T> getTableView() {
        return tableView;
    }

    /** The table, with its buttons above it, named "add", "remove", "up" and "down". */
    public JComponent getComponent() {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton add = button(buttons, "add");
        AnActionButtonRunnable action = createAddAction();
        add.addActionListener(e -> action.run(new AnActionButton(add)));
        button(buttons, "remove").addActionListener(e -> {
            List<T> items = new ArrayList<>(tableView.getItems());
            for (int row : tableView.getSelectedRows()) {
                T element = tableView.getListTableModel().getItem(tableView.convertRowIndexToModel(row));
                if (canDeleteElement(element)) items.remove(element);
            }
            setValues(items);
        });
        if (isUpDownSupported()) {
            button(buttons, "up").addActionListener(e -> move(-1));
            button(buttons, "down").addActionListener(e -> move(1));
        }
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(buttons, BorderLayout.NORTH);
        panel.add(new JScrollPane(tableView), BorderLayout.CENTER);
        return panel;
    }

    private static JButton button(JPanel buttons, String name) {
        JButton button = new JButton(name);
        button.setName(name);
        buttons.add(button);
        return button;
    }

    private void move(int by) {
        int row = tableView.getSelectedRow();
        List<T> items = new ArrayList<>(tableView.getItems());
        if (row < 0 || row + by < 0 || row + by >= items.size()) return;
        Collections.swap(items, row, row + by);
        setValues(items);
        tableView.setRowSelectionInterval(row + by, row + by);
    }

    /** The table shows these elements, the list itself. */
    public void setValues(List<T> values) {
        tableView.getListTableModel().setItems(values);
    }

    /** Copies of the elements that are not empty. */
    public List<T> getElements() {
        List<T> elements = new ArrayList<>();
        for (T element : tableView.getItems()) if (!isEmpty(element)) elements.add(cloneElement(element));
        return elements;
    }
}
