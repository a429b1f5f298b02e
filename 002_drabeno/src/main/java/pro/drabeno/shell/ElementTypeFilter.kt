package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.tree.TokenSet
import com.intellij.psi.util.elementType

/** Predicate matching elements whose type is contained in the given token set. */
internal class ElementTypeFilter(private val tokenSet: TokenSet) : (PsiElement) -> Boolean {

    override fun invoke(element: PsiElement): Boolean = element.elementType in tokenSet
}
