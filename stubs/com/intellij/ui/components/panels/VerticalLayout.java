// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.components.panels;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** Lays the visible components out one below the other, each as wide as the container, with a gap between them. */
public class VerticalLayout implements LayoutManager {
    private final int gap;

    public VerticalLayout(int gap) {
        this.gap = gap;
    }

    @Override
    public void addLayoutComponent(String name, Component component) {
    }

    @Override
    public void removeLayoutComponent(Component component) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            Dimension size = c.getPreferredSize();
            width = Math.max(width, size.width);
            height += (height > 0 ? gap : 0) + size.height;
        }
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int y = insets.top;
        int width = parent.getWidth() - insets.left - insets.right;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            int height = c.getPreferredSize().height;
            c.setBounds(insets.left, y, width, height);
            y += height + gap;
        }
    }
}
