// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.ui.components.JBLabel;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** A list cell renderer that is a label, set up for each value by a customizer. */
public final class SimpleListCellRenderer<T> extends JBLabel implements ListCellRenderer<T> {
    /** Sets up the label for a value. */
    public interface Customizer<T> {
        void customize(JBLabel label, T value, int index);
    }

    private final Customizer<? super T> customizer;

    private SimpleListCellRenderer(Customizer<? super T> customizer) {
        this.customizer = customizer;
    }

    public static <T> SimpleListCellRenderer<T> create(Customizer<? super T> customizer) {
        return new SimpleListCellRenderer<>(customizer);
    }

    @Override
    public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean focused) {
        setIcon(null);
        setText("");
        customizer.customize(this, value, index);
        return this;
    }
}
