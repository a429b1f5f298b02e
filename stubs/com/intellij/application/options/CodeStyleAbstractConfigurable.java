// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.application.options;

import javax.swing.JComponent;

import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** A code-style page of a language: its panel shows the settings (reset) and applies its values to them (apply). */
public abstract class CodeStyleAbstractConfigurable implements Configurable {
    private final CodeStyleSettings settings;
    private final CodeStyleSettings cloneSettings;
    private final String displayName;
    private CodeStyleAbstractPanel panel;

    public CodeStyleAbstractConfigurable(CodeStyleSettings settings, CodeStyleSettings cloneSettings, String displayName) {
        this.settings = settings;
        this.cloneSettings = cloneSettings;
        this.displayName = displayName;
    }

    protected abstract CodeStyleAbstractPanel createPanel(CodeStyleSettings settings);

    public String getDisplayName() {
        return displayName;
    }

    public JComponent createComponent() {
        panel = createPanel(cloneSettings);
        return panel.getPanel();
    }

    public boolean isModified() {
        return panel != null && panel.isModified(settings);
    }

    public void apply() {
        if (panel != null) panel.apply(settings);
    }

    public void reset() {
        if (panel != null) panel.reset(settings);
    }

    public void disposeUIResources() {
        panel = null;
    }

    /** The settings the page edits. */
    public CodeStyleSettings getCurrentSettings() {
        return settings;
    }
}
