// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;

/** Tells where quotes open and close a literal, registered under {@code com.intellij.lang.quoteHandler}. */
public interface QuoteHandler {
    boolean isClosingQuote(HighlighterIterator iterator, int offset);

    boolean isOpeningQuote(HighlighterIterator iterator, int offset);

    boolean hasNonClosedLiteral(Editor editor, HighlighterIterator iterator, int offset);

    boolean isInsideLiteral(HighlighterIterator iterator);
}
