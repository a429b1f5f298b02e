package pro.drabeno

import com.intellij.psi.PsiElement

internal object PsiElementPredicate : (PsiElement) -> Boolean {
    override operator fun invoke(element: PsiElement): Boolean = ElementPredicates.matches(element, ShellTokenTypes.FILTER_TYPE)
}
