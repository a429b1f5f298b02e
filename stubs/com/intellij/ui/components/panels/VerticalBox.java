// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.components.panels;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** A panel that lays its components out top to bottom. */
public class VerticalBox extends JPanel {
    public VerticalBox() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }
}
