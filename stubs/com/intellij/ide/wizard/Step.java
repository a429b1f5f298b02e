// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.wizard;

import javax.swing.Icon;
import javax.swing.JComponent;

/** A step of a wizard: its icon and the component that takes the focus when it shows. */
public interface Step {
    Icon getIcon();

    JComponent getPreferredFocusedComponent();
}
