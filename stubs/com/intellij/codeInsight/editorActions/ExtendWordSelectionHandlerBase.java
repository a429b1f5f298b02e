// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

/** Selects the element, and its whole lines where it spans them from the first to the last non-blank character. */
public abstract class ExtendWordSelectionHandlerBase implements ExtendWordSelectionHandler {
    @Override
    public List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor) {
        TextRange range = e.getTextRange();
        List<TextRange> ranges = new ArrayList<>();
        ranges.add(range);
        int start = range.getStartOffset(), end = range.getEndOffset();
        while (start > 0 && (editorText.charAt(start - 1) == ' ' || editorText.charAt(start - 1) == '\t')) start--;
        while (end < editorText.length() && (editorText.charAt(end) == ' ' || editorText.charAt(end) == '\t')) end++;
        boolean lineStart = start == 0 || editorText.charAt(start - 1) == '\n';
        if (lineStart && end < editorText.length() && editorText.charAt(end) == '\n') ranges.add(new TextRange(start, end + 1));
        return ranges;
    }
}
