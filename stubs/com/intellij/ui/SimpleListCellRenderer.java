// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.ui.components.JBLabel;

import java.awt.Component;
import java.util.function.Function;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** A list cell renderer that shows each value as a label that a customizer fills. */
public abstract class SimpleListCellRenderer<T> extends JBLabel implements ListCellRenderer<T> {
    protected SimpleListCellRenderer() {
        super("");
    }

    public abstract void customize(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus);

    @Override
    public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus) {
        setText("");
        customize(list, value, index, selected, hasFocus);
        return this;
    }

    /** Fills the label of each value. */
    public interface Customizer<T> {
        void customize(JBLabel label, T value, int index);
    }

    public static <T> SimpleListCellRenderer<T> create(Customizer<? super T> customizer) {
        return new SimpleListCellRenderer<>() {
            @Override
            public void customize(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus) {
                customizer.customize(this, value, index);
            }
        };
    }

    /** Shows the text the function gives each value, or the null text for none. */
    public static <T> SimpleListCellRenderer<T> create(String nullValue, Function<? super T, String> text) {
        return create((label, value, index) -> label.setText(value == null ? nullValue : text.apply(value)));
    }
}
