package pro.drabeno.shell;

import com.intellij.psi.tree.TokenSet;

import pro.drabeno.LanguageKeys;
import pro.drabeno.BashLanguageBase;
import pro.drabeno.ShellLexer;
import pro.drabeno.BashTokenSets;

public final class BashFileElementType extends BashFileElementTypeBase {
    public BashFileElementType() {
        super(new ShellLexer((BashLanguageBase) LanguageKeys.DEFAULT, false, 2, null), ShellTokenSets.getIdentifierTokens(), BashTokenSets.OPERATOR_TOKENS, TokenSet.EMPTY);
    }

    public int getVersion() {
        return 6;
    }

}
