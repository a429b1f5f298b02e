package pro.drabeno

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiWhiteSpace

/** Accepts every element, or with skipWhitespace set every element but whitespace. */
class DefaultPredicate(private val skipWhitespace: Boolean) : (PsiElement) -> Boolean {
    override fun invoke(element: PsiElement): Boolean = !skipWhitespace || element !is PsiWhiteSpace
}
