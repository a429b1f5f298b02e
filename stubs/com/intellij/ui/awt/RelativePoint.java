// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;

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
}
