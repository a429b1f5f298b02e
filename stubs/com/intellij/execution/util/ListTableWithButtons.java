// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.util;

import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.table.TableView;
import com.intellij.util.ui.ListTableModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** A table of a list of elements with a button that adds one, as the subclass's add action does. */
public abstract class ListTableWithButtons<T> {
    private final TableView<T> tableView;

    @SuppressWarnings("unchecked")
    protected ListTableWithButtons() {
        tableView = new TableView<>(createListModel());
    }

    protected abstract ListTableModel<T> createListModel();

    /** What the add button does. */
    protected abstract AnActionButtonRunnable createAddAction();

    protected abstract T createElement();

    protected abstract boolean isEmpty(T element);

    protected abstract T cloneElement(T element);

    protected abstract boolean canDeleteElement(T selection);

    public TableView<T> getTableView() {
        return tableView;
    }

    /** The table, with its add button above it, named "add". */
    public JComponent getComponent() {
        JPanel panel = new JPanel(new BorderLayout());
        JButton add = new JButton("add");
        add.setName("add");
        AnActionButtonRunnable action = createAddAction();
        add.addActionListener(e -> action.run(new AnActionButton(add)));
        panel.add(add, BorderLayout.NORTH);
        panel.add(new JScrollPane(tableView), BorderLayout.CENTER);
        return panel;
    }

    /** The table shows copies of these elements, made by cloneElement. */
    public void setValues(List<? extends T> values) {
        List<T> copies = new ArrayList<>();
        for (T value : values) copies.add(cloneElement(value));
        tableView.getListTableModel().setItems(copies);
    }
}
