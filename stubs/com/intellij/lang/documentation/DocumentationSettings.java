// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.documentation;

/** The host's quick-documentation options. */
public final class DocumentationSettings {
    private DocumentationSettings() {
    }

    /** Whether code blocks in documentation are highlighted: this host shows documentation as text and does not. */
    public static boolean isHighlightingOfCodeBlocksEnabled() {
        return false;
    }
}
