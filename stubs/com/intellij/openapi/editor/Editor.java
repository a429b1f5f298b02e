// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.project.Project;

/** A text editor: a document shown with a caret. */
public interface Editor {
    Document getDocument();

    Project getProject();

    SelectionModel getSelectionModel();

    CaretModel getCaretModel();

    EditorHighlighter getHighlighter();

    EditorSettings getSettings();
}
