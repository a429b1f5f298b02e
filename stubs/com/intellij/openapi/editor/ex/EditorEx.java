// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;

/** An editor with its highlighter. */
public interface EditorEx extends Editor {
    EditorHighlighter getHighlighter();

    DataContext getDataContext();
}
