// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import java.awt.Color;

/** A colour of the look and feel. */
public class JBColor extends Color {
    public static final JBColor DARK_GRAY = new JBColor(Color.DARK_GRAY);

    /** The background of panels. */
    public static final JBColor PanelBackground = new JBColor(new Color(0xF2F2F2));

    public JBColor(Color color) {
        super(color.getRGB(), true);
    }

    /** A colour given as its light and dark RGB; the stand-in has the light look only. */
    public JBColor(int regular, int dark) {
        super(regular);
    }

    /** A colour given as its light and dark colours; the stand-in has the light look only. */
    public JBColor(Color regular, Color dark) {
        this(regular);
    }

    /** The look and feel's colour of the name; the stand-in's look and feel names none, so it is the default. */
    public static Color namedColor(String name, Color defaultColor) {
        return defaultColor;
    }
}
