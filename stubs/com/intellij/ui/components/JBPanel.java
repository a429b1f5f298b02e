// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.components;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/** A panel. */
public class JBPanel<T extends JBPanel<T>> extends JPanel {
    public JBPanel(LayoutManager layout) {
        super(layout);
    }
}
