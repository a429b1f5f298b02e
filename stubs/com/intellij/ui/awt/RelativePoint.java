// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;

import javax.swing.SwingUtilities;

/** A point relative to a component. */
public class RelativePoint {
    private final Component component;
    private final Point point;

    public RelativePoint(Component component, Point point) {
        this.component = component;
        this.point = point;
    }

    public Component getComponent() {
        return component;
    }

    public Point getPoint() {
        return point;
    }

    /** The point in the coordinates of {@code other}. */
    public Point getPoint(Component other) {
        return SwingUtilities.convertPoint(component, point, other);
    }
}
