// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Editor;

/** The handler of an editor action, such as Enter. */
public abstract class EditorActionHandler {
    /** Performs the action at the caret; a handler that does nothing of its own changes nothing. */
    public void execute(Editor editor, Caret caret, DataContext dataContext) {
    }
}
