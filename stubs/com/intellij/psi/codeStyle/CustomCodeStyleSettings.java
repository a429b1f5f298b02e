// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.codeStyle;

/** A language's own code-style options, held by a {@link CodeStyleSettings}. */
public abstract class CustomCodeStyleSettings {
    private final String tagName;
    private final CodeStyleSettings container;

    protected CustomCodeStyleSettings(String tagName, CodeStyleSettings container) {
        this.tagName = tagName;
        this.container = container;
    }

    public String getTagName() {
        return tagName;
    }

    public CodeStyleSettings getContainer() {
        return container;
    }
}
