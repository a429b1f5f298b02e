// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import java.awt.Color;

/** A colour of the look and feel. */
public class JBColor extends Color {
    public static final JBColor DARK_GRAY = new JBColor(Color.DARK_GRAY);

    public JBColor(Color color) {
        super(color.getRGB(), true);
    }
}
