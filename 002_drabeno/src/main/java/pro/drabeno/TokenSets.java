/*
 * Holds a shared TokenSet containing only ShellTokenTypes.TOKEN, created once and returned by
 * getTokens.
 */
package pro.drabeno;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

public final class TokenSets {
    private static final TokenSet tokens = TokenSet.create(new IElementType[]{ShellTokenTypes.TOKEN});

    public static final TokenSet getTokens() {
        return tokens;
    }
}
