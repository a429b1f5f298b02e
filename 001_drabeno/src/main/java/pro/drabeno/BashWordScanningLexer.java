package pro.drabeno;

import com.intellij.psi.impl.cache.impl.BaseFilterLexer;
import com.intellij.psi.impl.cache.impl.OccurrenceConsumer;
import com.intellij.psi.search.UsageSearchContext;
import com.intellij.psi.tree.TokenSet;

/**
 * Filtering lexer that collects words for the index and counts todo items in comments.
 */
public final class BashWordScanningLexer extends BaseFilterLexer {

    /**
     * Creates a new lexer instance.
     *
     * @param language the shell language to lex
     * @param scanner  the callback that receives occurrence information
     */
    public BashWordScanningLexer(BashLanguageBase language, OccurrenceConsumer scanner) {
        super(new BashLexer(language), scanner);
    }

    /**
     * Advances the lexer one token forward in the input stream.
     */
    @Override
    public void advance() {
        var tokenType = myDelegate.getTokenType();

        if (BashTokenSets.OPERATOR_TOKENS.contains(tokenType)) {
            scanWordsInToken(UsageSearchContext.IN_COMMENTS, false, false);
            advanceTodoItemCountsInToken();
        } else if (!wordScanTokens.contains(tokenType)) {
            scanWordsInToken(UsageSearchContext.IN_PLAIN_TEXT, false, false);
        }

        myDelegate.advance();
    }

    /**
     * Token types that are skipped when scanning words.
     */
    private static final TokenSet wordScanTokens =
            TokenSet.orSet(
                    BashTokenSets.WHITESPACE_TOKENS,
                    TokenSet.create(
                            ShellTokenTypes.SEMICOLON,
                            ShellTokenTypes.PIPE,
                            ShellTokenTypes.AMPERSAND,

                            ShellTokenTypes.LEFT_PAREN,
                            ShellTokenTypes.RIGHT_PAREN,
                            ShellTokenTypes.LEFT_CURLY,
                            ShellTokenTypes.RIGHT_CURLY,
                            ShellTokenTypes.LEFT_SQUARE,
                            ShellTokenTypes.RIGHT_SQUARE,
                            ShellTokenTypes.BACKSLASH,
                            ShellTokenTypes.DOUBLE_SEMICOLON
                    )
            );

    public static final TokenSetHolder Companion = TokenSetHolder.INSTANCE;

    public static final TokenSet getWordScanTokens() {
        return wordScanTokens;
    }
}
