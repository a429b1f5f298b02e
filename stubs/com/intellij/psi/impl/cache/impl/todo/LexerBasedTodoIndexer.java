// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.cache.impl.todo;

import com.intellij.lexer.Lexer;
import com.intellij.psi.impl.cache.impl.IdAndToDoScannerBasedOnFilterLexer;
import com.intellij.psi.impl.cache.impl.OccurrenceConsumer;
import com.intellij.psi.search.IndexPattern;

import java.util.List;
import java.util.Map;

/** A TODO indexer, registered under {@code com.intellij.todoIndexer}, that counts TODO items with its filter lexer. */
public abstract class LexerBasedTodoIndexer implements IdAndToDoScannerBasedOnFilterLexer {
    /** How often each pattern occurs in the text. */
    public Map<IndexPattern, Integer> map(CharSequence text, List<IndexPattern> patterns) {
        OccurrenceConsumer consumer = new OccurrenceConsumer(patterns);
        Lexer lexer = createLexer(consumer);
        for (lexer.start(text); lexer.getTokenType() != null; ) lexer.advance();
        return consumer.getTodoCounts();
    }

    public int getVersion() {
        return 0;
    }
}
