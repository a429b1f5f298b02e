/*
 * Static token-set helper with a private constructor, so no instances: union merges two sets
 * through TokenSet.orSet.
 */
package pro.drabeno;

import com.intellij.psi.tree.TokenSet;

public final class TokenSetUtil {
    private TokenSetUtil() {
    }

    /** The types of both sets. */
    public static TokenSet union(TokenSet first, TokenSet second) {
        return TokenSet.orSet(first, second);
    }
}
