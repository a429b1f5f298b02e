package pro.drabeno

import com.intellij.lang.Language
import com.intellij.psi.tree.TokenSet

object ShellFoldingTokens {
    /** The file element types of the shell languages: the roots that folding starts from. */
    fun fileElementTypes(): TokenSet = TokenSet.create(
        *Language.getRegisteredLanguages().filterIsInstance<BashLanguageBase>().map { it.fileElementType }.toTypedArray())
}
