// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.openapi.editor.ex.EditorEx;

/** A change applied to an editor. */
public interface EditorCustomization {
    void customize(EditorEx editor);
}
