// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.components;

import javax.swing.JCheckBox;

/** A check box. */
public class JBCheckBox extends JCheckBox {
    public JBCheckBox(String text) {
        super(text);
    }

    public JBCheckBox(String text, boolean selected) {
        super(text, selected);
    }
}
