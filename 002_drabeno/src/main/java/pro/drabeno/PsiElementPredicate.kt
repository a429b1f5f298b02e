/*
 * Function object that checks each PSI element with PsiTreeHelper2.matches against
 * ShellTokenTypes.FILTER_TYPE.
 */
package pro.drabeno

import com.intellij.psi.PsiElement

internal object PsiElementPredicate : (PsiElement) -> Boolean {
    override operator fun invoke(element: PsiElement): Boolean = PsiTreeHelper2.matches(element, ShellTokenTypes.FILTER_TYPE)
}
