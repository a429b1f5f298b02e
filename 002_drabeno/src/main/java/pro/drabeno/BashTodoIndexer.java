/*
 * Supplies the lexer that the platform's lexer-based to-do and id indexing runs over: each
 * createLexer call builds a fresh BashFilterLexer for PromptLanguages.language, wired to the given
 * occurrence consumer.
 */
package pro.drabeno;

import com.intellij.lexer.Lexer;
import com.intellij.psi.impl.cache.impl.IdAndToDoScannerBasedOnFilterLexer;
import com.intellij.psi.impl.cache.impl.OccurrenceConsumer;
import com.intellij.psi.impl.cache.impl.todo.LexerBasedTodoIndexer;

public final class BashTodoIndexer extends LexerBasedTodoIndexer implements IdAndToDoScannerBasedOnFilterLexer {
    @Override
    public Lexer createLexer(OccurrenceConsumer occurrenceConsumer) {
        return new BashFilterLexer(PromptLanguages.language, occurrenceConsumer);
    }
}
