// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JEditorPane;

/** Makes Swing components. */
public final class SwingHelper {
    private SwingHelper() {
    }

    /** A read-only pane that shows HTML, in the font and colours given where they are given. */
    public static JEditorPane createHtmlViewer(boolean carryTextOver, Font font, Color background, Color foreground) {
        JEditorPane pane = new JEditorPane("text/html", "");
        pane.setEditable(false);
        pane.setOpaque(background != null);
        if (font != null) pane.setFont(font);
        if (background != null) pane.setBackground(background);
        if (foreground != null) pane.setForeground(foreground);
        return pane;
    }
}
