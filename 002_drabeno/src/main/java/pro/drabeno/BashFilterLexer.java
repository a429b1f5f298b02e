package pro.drabeno;

import com.intellij.psi.impl.cache.impl.BaseFilterLexer;
import com.intellij.psi.impl.cache.impl.OccurrenceConsumer;
import com.intellij.psi.search.UsageSearchContext;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

public final class BashFilterLexer extends BaseFilterLexer {

    public BashFilterLexer(BashLanguageBase childrenProvider, OccurrenceConsumer occurrenceConsumer) {
        super(new BashLexer(childrenProvider), occurrenceConsumer);
    }

    @Override
    public void advance() {
        final IElementType tokenType = this.myDelegate.getTokenType();

        // WORD_TOKENS are indexed as comments with TODO items, everything else not excluded as plain text
        if (BashTokenSets.WORD_TOKENS.contains(tokenType)) {
            scanWordsInToken(UsageSearchContext.IN_COMMENTS, false, false);
            this.advanceTodoItemCountsInToken();
        } else if (!NON_WORD_TOKENS.contains(tokenType)) {
            scanWordsInToken(UsageSearchContext.IN_PLAIN_TEXT, false, false);
        }

        this.myDelegate.advance();
    }

    /**
     * Union of the base non-word set and eleven extra shell token types, built once in the static
     * initializer below.
     */
    private static final TokenSet NON_WORD_TOKENS;

    static {
        NON_WORD_TOKENS = TokenSet.orSet(
                new TokenSet[]{BashTokenSets.NON_WORD_BASE_TOKENS, TokenSet.create(new IElementType[]{ShellTokenTypes.NON_WORD_TOKEN_1, ShellTokenTypes.NON_WORD_TOKEN_2, ShellTokenTypes.NON_WORD_TOKEN_3, ShellTokenTypes.NON_WORD_TOKEN_4, ShellTokenTypes.NON_WORD_TOKEN_5, ShellTokenTypes.NON_WORD_TOKEN_6, ShellTokenTypes.NON_WORD_TOKEN_7, ShellTokenTypes.NON_WORD_TOKEN_8, ShellTokenTypes.NON_WORD_TOKEN_9, ShellTokenTypes.NON_WORD_TOKEN_10, ShellTokenTypes.NON_WORD_TOKEN_11})
        });
    }

    /**
     * Returns the shared set instance, not a copy.
     */
    public static final TokenSet getNonWordTokens() {
        return NON_WORD_TOKENS;
    }
}
