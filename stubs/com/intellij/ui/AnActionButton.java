// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.ui.awt.RelativePoint;

import java.awt.Point;

import javax.swing.JComponent;

/** A button of a table's toolbar. */
public class AnActionButton {
    private final JComponent component;

    public AnActionButton(JComponent component) {
        this.component = component;
    }

    /** Below the button, where its popup opens. */
    public RelativePoint getPreferredPopupPoint() {
        return new RelativePoint(component, new Point(0, component.getHeight()));
    }
}
