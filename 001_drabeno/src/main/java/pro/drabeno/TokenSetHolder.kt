/*
 * Returns BashWordScanningLexer.getWordScanTokens() afresh on every read, with no caching.
 */
package pro.drabeno

import com.intellij.psi.tree.TokenSet

object TokenSetHolder {
    val tokenSet: TokenSet
        get() = BashWordScanningLexer.getWordScanTokens()
}
