// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.cache.impl;

import com.intellij.lexer.DelegateLexer;
import com.intellij.lexer.Lexer;
import com.intellij.psi.search.IndexPattern;

import java.util.regex.Matcher;

/** A lexer that hands the words and TODO items of its delegate's tokens to an occurrence consumer as it advances. */
public abstract class BaseFilterLexer extends DelegateLexer {
    protected final OccurrenceConsumer myOccurrenceConsumer;

    protected BaseFilterLexer(Lexer originalLexer, OccurrenceConsumer occurrenceConsumer) {
        super(originalLexer);
        myOccurrenceConsumer = occurrenceConsumer;
    }

    /** Counts the matches of each TODO pattern in the current token. */
    protected final void advanceTodoItemCountsInToken() {
        if (!myOccurrenceConsumer.isNeedToDo()) return;
        CharSequence token = getBufferSequence().subSequence(getTokenStart(), getTokenEnd());
        for (IndexPattern pattern : myOccurrenceConsumer.getPatterns()) {
            Matcher matcher = pattern.getPattern().matcher(token);
            while (matcher.find()) {
                if (matcher.end() > matcher.start()) myOccurrenceConsumer.incTodoOccurrence(pattern);
            }
        }
    }

    /** Hands each word (a run of letters, digits and underscores) of the current token to the consumer. */
    protected final void scanWordsInToken(int occurrenceMask, boolean mayHaveFileRefs, boolean mayHaveEscapes) {
        CharSequence text = getBufferSequence();
        int end = getTokenEnd();
        for (int i = getTokenStart(); i < end; ) {
            if (!isWordPart(text.charAt(i))) {
                i++;
                continue;
            }
            int start = i;
            while (i < end && isWordPart(text.charAt(i))) i++;
            myOccurrenceConsumer.addOccurrence(text, start, i, occurrenceMask);
        }
    }

    private static boolean isWordPart(char c) {
        return Character.isJavaIdentifierPart(c) && c != '$';
    }
}
