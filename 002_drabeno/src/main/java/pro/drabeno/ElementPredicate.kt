/*
 * Wraps PsiTreeHelper2.matches as a function value over PSI elements.
 */
package pro.drabeno

import com.intellij.psi.PsiElement

private object ElementPredicate : (PsiElement) -> Boolean {
    override fun invoke(element: PsiElement): Boolean = PsiTreeHelper2.matches(element)
}
