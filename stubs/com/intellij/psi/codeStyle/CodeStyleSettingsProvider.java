// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.options.Configurable;

/** Registered under {@code com.intellij.codeStyleSettingsProvider}: makes a plug-in's custom code-style settings and their page. */
public abstract class CodeStyleSettingsProvider {
    /** The code-style page over the settings (modelSettings is the copy its preview shows); null for none. */
    public Configurable createConfigurable(CodeStyleSettings settings, CodeStyleSettings modelSettings) {
        return null;
    }

    public CustomCodeStyleSettings createCustomSettings(CodeStyleSettings settings) {
        return null;
    }
}
