/*
 * Matches a reference when it resolves to exactly one element that is the captured target or that
 * target's parent.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import pro.drabeno.ShellParameterExpansion

/**
 * Predicate on a [PsiReference] by resolving it and comparing to a captured target.
 */
internal class ReferenceTargetMatcher(private val targetElement: PsiElement) : (PsiReference) -> Boolean {
    override fun invoke(reference: PsiReference): Boolean {
        // Inside a parameter expansion any BashReference is used; elsewhere only a
        // BashSymbolReference, and other types yield null.
        val bashRef: BashReference? = if (reference.element.parent is ShellParameterExpansion) {
            reference as? BashReference
        } else {
            reference as? BashSymbolReference
        }

        val target = bashRef?.resolveElements(true)
            ?.singleOrNull()
        return target == targetElement || target == targetElement.parent
    }
}
