// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** A quote handler whose literals are the tokens of a set: a quote opens at a literal's start and closes at its end. */
public class SimpleTokenSetQuoteHandler implements QuoteHandler {
    protected final TokenSet myLiteralTokenSet;

    public SimpleTokenSetQuoteHandler(IElementType... literalTokens) {
        myLiteralTokenSet = TokenSet.create(literalTokens);
    }

    @Override
    public boolean isClosingQuote(HighlighterIterator iterator, int offset) {
        return isInsideLiteral(iterator) && offset == iterator.getEnd() - 1;
    }

    @Override
    public boolean isOpeningQuote(HighlighterIterator iterator, int offset) {
        return isInsideLiteral(iterator) && offset == iterator.getStart();
    }

    /** Whether the quote that starts the iterator's token is left open: its line holds an odd number of them after it. */
    @Override
    public boolean hasNonClosedLiteral(Editor editor, HighlighterIterator iterator, int offset) {
        Document document = editor.getDocument();
        CharSequence text = document.getCharsSequence();
        int lineEnd = document.getLineEndOffset(document.getLineNumber(offset));
        char quote = text.charAt(iterator.getStart());
        int quotes = 0;
        for (int i = iterator.getStart(); i < lineEnd; i++) {
            if (text.charAt(i) == '\\') i++;
            else if (text.charAt(i) == quote) quotes++;
        }
        return quotes % 2 == 1;
    }

    @Override
    public boolean isInsideLiteral(HighlighterIterator iterator) {
        return myLiteralTokenSet.contains(iterator.getTokenType());
    }
}
