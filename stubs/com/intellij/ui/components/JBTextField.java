// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.components;

import com.intellij.util.ui.ComponentWithEmptyText;

import com.intellij.util.ui.StatusText;

import javax.swing.JTextField;

/** A text field that shows a hint while it is empty. */
public class JBTextField extends JTextField implements ComponentWithEmptyText {
    private final StatusText emptyText = new StatusText();

    public StatusText getEmptyText() {
        return emptyText;
    }
}
