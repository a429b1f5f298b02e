// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

/** Edits at an editor's caret. */
public final class EditorModificationUtil {
    private EditorModificationUtil() {
    }

    /** Inserts the text at the caret and moves the caret after it. */
    public static void insertStringAtCaret(Editor editor, String s) {
        int offset = editor.getCaretModel().getOffset();
        editor.getDocument().replaceString(offset, offset, s);
        editor.getCaretModel().moveToOffset(offset + s.length());
    }
}
