package pro.drabeno.shell;

import com.intellij.psi.tree.TokenSet;

import pro.drabeno.BashLanguage;
import pro.drabeno.BashLexer;
import pro.drabeno.BashElementTypes;
import pro.drabeno.BashTokenSets;
import pro.drabeno.ShellDialect;

public final class BashParserDefinition extends ShellParserDefinition {
    public BashParserDefinition() {
        super(new BashLexer((ShellDialect) BashLanguage.INSTANCE, false, 2, null), BashElementTypes.defaultFactory(),
                BashTokenSets.COMMENT_TOKENS, TokenSet.EMPTY);
    }

    @Override
    public int getVersion() {
        return 6;
    }
}
