// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.options;

import javax.swing.JComponent;

/** The editor of a settings object: a Swing component that is reset from it and applied back to it. */
public abstract class SettingsEditor<Settings> {
    private JComponent component;

    protected abstract void resetEditorFrom(Settings s);

    protected abstract void applyEditorTo(Settings s) throws ConfigurationException;

    protected abstract JComponent createEditor();

    public final JComponent getComponent() {
        if (component == null) component = createEditor();
        return component;
    }

    public final void resetFrom(Settings s) {
        getComponent();
        resetEditorFrom(s);
    }

    public final void applyTo(Settings s) throws ConfigurationException {
        getComponent();
        applyEditorTo(s);
    }
}
