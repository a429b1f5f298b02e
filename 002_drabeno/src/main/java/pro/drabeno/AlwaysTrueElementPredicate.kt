/*
 * Predicate over two PSI elements that accepts every pair unconditionally.
 */
package pro.drabeno

import com.intellij.psi.PsiElement

object AlwaysTrueElementPredicate : (PsiElement, PsiElement) -> Boolean {
    override fun invoke(first: PsiElement, second: PsiElement): Boolean = true
}
