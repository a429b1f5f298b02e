/*
 * Supplies the word scanner used for Bash indexing, which splits text with the Bash lexer and
 * treats COMMENT_TOKENS as comments, with no tokens treated as literals.
 */
package pro.drabeno.shell;

import com.intellij.lang.cacheBuilder.DefaultWordsScanner;
import com.intellij.psi.tree.TokenSet;

import pro.drabeno.BashLanguage;
import pro.drabeno.BashLexer;
import pro.drabeno.BashElementTypes;
import pro.drabeno.BashTokenSets;

public final class BashParserDefinition extends DefaultWordsScanner {
    public BashParserDefinition() {
        super(new BashLexer(BashLanguage.INSTANCE, false), BashElementTypes.defaultFactory(),
                BashTokenSets.COMMENT_TOKENS, TokenSet.EMPTY);
    }

    @Override
    public int getVersion() {
        // Raising this version makes the IDE rebuild word indexes that were built with earlier
        // scanning behaviour.
        return 6;
    }
}
