// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.components;

import com.intellij.util.ui.UIUtil;

import javax.swing.border.Border;

import javax.swing.JLabel;

/** A label. */
public class JBLabel extends JLabel {
    public JBLabel() {
    }

    public JBLabel(String text) {
        super(text);
    }

    /** A label in a smaller font or a lighter colour. */
    public JBLabel(String text, UIUtil.ComponentStyle style, UIUtil.FontColor color) {
        super(text);
        if (style == UIUtil.ComponentStyle.SMALL) setFont(getFont().deriveFont(getFont().getSize2D() - 2));
        if (color == UIUtil.FontColor.BRIGHTER) setForeground(UIUtil.getLabelDisabledForeground());
    }

    public JBLabel withBorder(Border border) {
        setBorder(border);
        return this;
    }
}
