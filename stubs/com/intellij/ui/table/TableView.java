// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.table;

import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ComponentWithEmptyText;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.ui.StatusText;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A table of a list of items, whose cells are rendered and edited as their {@link ColumnInfo} says; a column of
 * {@code boolean} is a check box, as one of {@code Boolean} is.
 */
public class TableView<Item> extends JTable implements ComponentWithEmptyText {
    private final StatusText emptyText = new StatusText();
    private boolean antialiasing;
    private int visibleRowCount = -1;

    public TableView(ListTableModel<Item> model) {
        super(model);
        setDefaultEditor(boolean.class, getDefaultEditor(Boolean.class));
        setDefaultRenderer(boolean.class, getDefaultRenderer(Boolean.class));
    }

    /** Whether the cells' text is drawn antialiased. */
    public void setEnableAntialiasing(boolean enable) {
        antialiasing = enable;
    }

    /** The table asks its scroll pane for room for this many rows. */
    public void setVisibleRowCount(int rowCount) {
        visibleRowCount = rowCount;
    }

    @Override
    public StatusText getEmptyText() {
        return emptyText;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        Dimension size = super.getPreferredScrollableViewportSize();
        return visibleRowCount < 0 ? size : new Dimension(size.width, visibleRowCount * getRowHeight());
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (antialiasing) ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        super.paintComponent(g);
        if (getRowCount() == 0) g.drawString(emptyText.getText(), 4, g.getFontMetrics().getAscent() + 4);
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
