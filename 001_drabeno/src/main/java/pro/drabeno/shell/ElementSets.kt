package pro.drabeno.shell

import com.intellij.psi.tree.TokenSet
import pro.drabeno.BashElementTypes

object ElementSets {
    /** Quoted strings. */
    @JvmField
    val quoteSet: TokenSet = TokenSet.create(
        BashElementTypes.STRING, BashElementTypes.SINGLE_QUOTED_STRING, BashElementTypes.ANSI_C_STRING,
    )
}
