// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.components.fields;

import com.intellij.ui.components.JBTextField;

import java.awt.Font;

/** A one-line text field, in a monospaced font or not. */
public class ExpandableTextField extends ExtendableTextField {
    public boolean isMonospaced() {
        return getFont().getFamily().equals(Font.MONOSPACED);
    }

    public void setMonospaced(boolean monospaced) {
        setFont(new Font(monospaced ? Font.MONOSPACED : Font.DIALOG, getFont().getStyle(), getFont().getSize()));
    }
}
