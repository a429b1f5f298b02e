// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.markup;

/** Common editor filters for markers. */
public final class MarkupEditorFilterFactory {
    private MarkupEditorFilterFactory() {
    }

    /** Every editor but a diff viewer's; the host opens no diff viewers, so every editor. */
    public static MarkupEditorFilter createIsNotDiffFilter() {
        return editor -> true;
    }
}
