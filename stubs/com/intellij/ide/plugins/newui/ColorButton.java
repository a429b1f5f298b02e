// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.plugins.newui;

import java.awt.Color;

import javax.swing.JButton;

/** A button drawn as a coloured badge: its text, background and border colours. */
public class ColorButton extends JButton {
    public static final Color WhiteForeground = Color.WHITE;

    public void setTextColor(Color color) {
        setForeground(color);
    }

    public void setBgColor(Color color) {
        setBackground(color);
    }

    public void setBorderColor(Color color) {
        setBorder(javax.swing.BorderFactory.createLineBorder(color));
    }
}
