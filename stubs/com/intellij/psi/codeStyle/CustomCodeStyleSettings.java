// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.codeStyle;

/** A language's own code-style options, held by a {@link CodeStyleSettings}. */
public abstract class CustomCodeStyleSettings {
    protected CustomCodeStyleSettings(String tagName, CodeStyleSettings container) {
    }
}
