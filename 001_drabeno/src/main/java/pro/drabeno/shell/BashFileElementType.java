/*
 * Word scanner that splits text with the Bash lexer. It passes the element-type factory result as
 * the identifier set and operator tokens as the comment set, with no literal tokens.
 */
package pro.drabeno.shell;

import com.intellij.psi.tree.TokenSet;

import pro.drabeno.LanguageKeys;
import pro.drabeno.BashLanguageBase;
import com.intellij.lang.cacheBuilder.DefaultWordsScanner;
import pro.drabeno.BashElementTypes;
import pro.drabeno.BashLexer;
import pro.drabeno.BashTokenSets;

public final class BashFileElementType extends DefaultWordsScanner {
    public BashFileElementType() {
        super(new BashLexer(LanguageKeys.DEFAULT, false), BashElementTypes.defaultFactory(), BashTokenSets.OPERATOR_TOKENS, TokenSet.EMPTY);
    }

    public int getVersion() {
        return 6;
    }

}
