// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiFile;

/** A join-lines handler that is asked first, on the lines as they are: start is the end of the first line's text, end the start of the next line's. */
public interface JoinRawLinesHandlerDelegate extends JoinLinesHandlerDelegate {
    int tryJoinRawLines(Document document, PsiFile file, int start, int end);
}
