// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiFile;

/** Joins a line with the next where the language knows how, registered under {@code com.intellij.joinLinesHandler}. */
public interface JoinLinesHandlerDelegate {
    int CANNOT_JOIN = -1;

    /** Called after the host joined the lines; gives the caret offset, or CANNOT_JOIN. */
    int tryJoinLines(Document document, PsiFile file, int start, int end);
}
