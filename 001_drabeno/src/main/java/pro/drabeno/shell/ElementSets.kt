/*
 * Shared token sets for formatting. BlockWrapper treats nodes in quoteSet as leaf blocks, so the
 * whitespace inside quoted strings stays unchanged.
 */
package pro.drabeno.shell

import com.intellij.psi.tree.TokenSet
import pro.drabeno.BashElementTypes
import pro.drabeno.ShellTokenTypes

object ElementSets {
    /** Quoted strings. */
    @JvmField
    val quoteSet: TokenSet = TokenSet.create(
        BashElementTypes.STRING, BashElementTypes.SINGLE_QUOTED_STRING, BashElementTypes.ANSI_C_STRING,
        ShellTokenTypes.SHELL_STRING,
    )
}
