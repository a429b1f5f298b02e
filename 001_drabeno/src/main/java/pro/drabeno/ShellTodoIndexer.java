package pro.drabeno;

import com.intellij.lexer.Lexer;
import com.intellij.psi.impl.cache.impl.IdAndToDoScannerBasedOnFilterLexer;
import com.intellij.psi.impl.cache.impl.OccurrenceConsumer;
import com.intellij.psi.impl.cache.impl.todo.LexerBasedTodoIndexer;

public final class ShellTodoIndexer extends LexerBasedTodoIndexer implements IdAndToDoScannerBasedOnFilterLexer {
    @Override
    public Lexer createLexer(OccurrenceConsumer consumer) {
        return new BashWordScanningLexer(BashLanguages.DEFAULT, consumer);
    }

    @Override
    public int getVersion() {
        // Raising this number makes the platform rebuild the index for every file.
        return 777;
    }
}
