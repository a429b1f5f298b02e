/*
 * Holds the token-type groups used for shell token matching. They are built once as static
 * TokenSet constants and handed out through getters on the single INSTANCE. The main set merges
 * twelve basic types with the redirect and quote sets from BashTokenSets. Each smaller set holds
 * one or two types, and STRING appears in the main, string and word sets.
 */
package pro.drabeno.shell;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import pro.drabeno.BashTokenSets;
import pro.drabeno.ShellTokenTypes;

final class ShellTokenSets5 {
    /**
     * INSTANCE is created before the static sets below are initialized. This works because the
     * constructor reads none of them and the getters run only later.
     */
    public static final ShellTokenSets5 INSTANCE = new ShellTokenSets5();

    private ShellTokenSets5() {}

    /**
     * orSet returns the union, so a token counts as main if it is one of the listed types or
     * belongs to either BashTokenSets group.
     */
    private static final TokenSet mainTokens = TokenSet.orSet(new TokenSet[]{
            TokenSet.create(new IElementType[]{
                    ShellTokenTypes.DOLLAR,
                    ShellTokenTypes.LEFT_CURLY,
                    ShellTokenTypes.WORD,
                    ShellTokenTypes.STRING,
                    ShellTokenTypes.RIGHT_CURLY,
                    ShellTokenTypes.VARIABLE,
                    ShellTokenTypes.LEFT_PAREN,
                    ShellTokenTypes.ARITHMETIC,
                    ShellTokenTypes.RIGHT_PAREN,
                    ShellTokenTypes.LEFT_SQUARE,
                    ShellTokenTypes.RIGHT_SQUARE,
                    ShellTokenTypes.BACKQUOTE
            }),
            BashTokenSets.REDIRECT_TOKENS,
            BashTokenSets.QUOTE_TOKENS
    });
    /**
     * These are the operators that chain or separate commands: pipe, &&, || and semicolon.
     */
    private static final TokenSet operatorTokens = TokenSet.create(new IElementType[]{
            ShellTokenTypes.PIPE,
            ShellTokenTypes.AND_AND,
            ShellTokenTypes.OR_OR,
            ShellTokenTypes.SEMICOLON,
    });
    private static final TokenSet keywordTokens = TokenSet.create(new IElementType[]{
            ShellTokenTypes.KEYWORD
    });
    private static final TokenSet stringTokens = TokenSet.create(new IElementType[]{
            ShellTokenTypes.STRING
    });
    private static final TokenSet commandTokens = TokenSet.create(new IElementType[]{
            ShellTokenTypes.COMMAND
    });
    private static final TokenSet variableTokens = TokenSet.create(new IElementType[]{
            ShellTokenTypes.VARIABLE
    });
    private static final TokenSet arithmeticTokens = TokenSet.create(new IElementType[]{
            ShellTokenTypes.ARITHMETIC
    });
    /**
     * Unlike stringTokens, this set also accepts plain WORD tokens.
     */
    private static final TokenSet wordTokens = TokenSet.create(new IElementType[]{
            ShellTokenTypes.WORD, ShellTokenTypes.STRING
    });


    public final TokenSet getMainTokens() {
        return mainTokens;
    }


    public final TokenSet getOperatorTokens() {
        return operatorTokens;
    }


    public final TokenSet getKeywordTokens() {
        return keywordTokens;
    }


    public final TokenSet getStringTokens() {
        return stringTokens;
    }


    public final TokenSet getCommandTokens() {
        return commandTokens;
    }


    public final TokenSet getVariableTokens() {
        return variableTokens;
    }


    public final TokenSet getArithmeticTokens() {
        return arithmeticTokens;
    }


    public final TokenSet getWordTokens() {
        return wordTokens;
    }
}
