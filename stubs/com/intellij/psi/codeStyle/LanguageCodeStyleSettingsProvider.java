// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;

/** Registered under {@code com.intellij.langCodeStyleSettingsProvider}: a language's common settings and their defaults. */
public abstract class LanguageCodeStyleSettingsProvider extends CodeStyleSettingsProvider {
    public abstract Language getLanguage();

    public void customizeDefaults(CommonCodeStyleSettings commonSettings, CommonCodeStyleSettings.IndentOptions indentOptions) {
    }
}
