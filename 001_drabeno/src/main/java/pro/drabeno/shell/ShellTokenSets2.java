/*
 * Exposes a shared one-element TokenSet holding BashElementTypes.TOKEN_TYPE, built once when the
 * class loads.
 */
package pro.drabeno.shell;

import com.intellij.psi.tree.TokenSet;

import pro.drabeno.BashElementTypes;

public final class ShellTokenSets2 {
    private static final TokenSet tokens = TokenSet.create(BashElementTypes.TOKEN_TYPE);

    public static final TokenSet getTokens() {
        return tokens;
    }
}
