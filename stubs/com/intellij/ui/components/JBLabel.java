// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.components;

import com.intellij.util.ui.UIUtil;

import javax.swing.border.Border;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/** A label. */
public class JBLabel extends JLabel {
    public JBLabel(String text) {
        super(text);
    }

    /** A label in a smaller font or a lighter colour. */
    public JBLabel(String text, UIUtil.ComponentStyle style, UIUtil.FontColor color) {
        super(text);
        if (style == UIUtil.ComponentStyle.SMALL) setFont(getFont().deriveFont(getFont().getSize2D() - 2));
        if (color == UIUtil.FontColor.BRIGHTER) setForeground(UIUtil.getLabelDisabledForeground());
    }

    public JBLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    /** Shows the text in the normal colour or a lighter one. */
    public void setFontColor(UIUtil.FontColor color) {
        setForeground(color == UIUtil.FontColor.BRIGHTER ? UIUtil.getLabelDisabledForeground() : UIManager.getColor("Label.foreground"));
    }

    public JBLabel withBorder(Border border) {
        setBorder(border);
        return this;
    }
}
