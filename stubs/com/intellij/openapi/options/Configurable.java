// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.options;

import javax.swing.JComponent;

/** A settings page: its form shows the stored settings (reset), and applies the form's values to them (apply). */
public interface Configurable {
    String getDisplayName();

    JComponent createComponent();

    boolean isModified();

    void apply() throws ConfigurationException;

    default void reset() {
    }

    /** The page is closed: its form goes. */
    default void disposeUIResources() {
    }
}
