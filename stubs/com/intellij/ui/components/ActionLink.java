// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.components;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/** A link that performs an action when clicked. */
public class ActionLink extends JButton {
    public ActionLink(String text, ActionListener listener) {
        super(text);
        setBorderPainted(false);
        setContentAreaFilled(false);
        if (listener != null) addActionListener(listener);
    }
}
