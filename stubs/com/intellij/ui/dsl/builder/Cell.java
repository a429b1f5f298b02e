// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.dsl.builder;

import javax.swing.JComponent;

/** A cell of a row, holding one component. */
public interface Cell<T extends JComponent> {
    T getComponent();
}
