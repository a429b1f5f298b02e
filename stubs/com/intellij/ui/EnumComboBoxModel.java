// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import javax.swing.DefaultComboBoxModel;

/** The constants of an enum, to choose one. */
public class EnumComboBoxModel<E extends Enum<E>> extends DefaultComboBoxModel<E> {
    public EnumComboBoxModel(Class<E> type) {
        super(type.getEnumConstants());
    }
}
