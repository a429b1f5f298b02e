// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import java.awt.Color;

/** A colour of the look and feel. */
public class JBColor extends Color {
    public static final JBColor DARK_GRAY = new JBColor(Color.DARK_GRAY);

    public JBColor(Color color) {
        super(color.getRGB(), true);
    }

    /** A colour given as its light and dark RGB; the stand-in has the light look only. */
    public JBColor(int regular, int dark) {
        super(regular);
    }

    /** The look and feel's colour of the name; the stand-in's look and feel names none, so it is the default. */
    public static Color namedColor(String name, Color defaultColor) {
        return defaultColor;
    }
}
