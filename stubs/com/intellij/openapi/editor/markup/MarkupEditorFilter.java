// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.markup;

import com.intellij.openapi.editor.Editor;

/** Tells in which editors a marker shows. */
public interface MarkupEditorFilter {
    boolean avail(Editor editor);
}
