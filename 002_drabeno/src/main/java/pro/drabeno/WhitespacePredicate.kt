/*
 * Tests whether an element is PSI whitespace; null yields false.
 */
package pro.drabeno

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiWhiteSpace

internal object WhitespacePredicate : (PsiElement?) -> Boolean {
    override fun invoke(element: PsiElement?) = element is PsiWhiteSpace
}
