package pro.drabeno

import com.intellij.patterns.PlatformPatterns
import com.intellij.patterns.PsiElementPattern
import com.intellij.psi.impl.source.tree.LeafPsiElement

/** Patterns of the tree's leaves. */
object LeafPatterns {
    /** Any leaf. */
    @JvmField
    val ANY: PsiElementPattern.Capture<LeafPsiElement> = PlatformPatterns.psiElement(LeafPsiElement::class.java)

    /** A leaf of the text. */
    @JvmStatic
    fun text(text: String): PsiElementPattern.Capture<LeafPsiElement> = PlatformPatterns.psiElement(LeafPsiElement::class.java).withText(text)
}
