// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/** A combo box. */
public class ComboBox<E> extends JComboBox<E> {
    public ComboBox(ComboBoxModel<E> model) {
        super(model);
    }
}
