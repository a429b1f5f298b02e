// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.codeStyle;

/** Registered under {@code com.intellij.codeStyleSettingsProvider}: makes a plug-in's custom code-style settings. */
public abstract class CodeStyleSettingsProvider {
    public CustomCodeStyleSettings createCustomSettings(CodeStyleSettings settings) {
        return null;
    }
}
