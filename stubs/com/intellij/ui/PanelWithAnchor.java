// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import javax.swing.JComponent;

/** A component whose label lines up with the labels of others at an anchor. */
public interface PanelWithAnchor {
    JComponent getAnchor();

    void setAnchor(JComponent anchor);
}
