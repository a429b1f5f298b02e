/*
 * Decides whether a resolved reference from an element is kept for the owning ref element.
 * Parameter expansions, variable uses and expansion name tokens always pass. Otherwise the
 * referring element must be an entry point, or the resolved variable must be exported or global.
 */
package pro.drabeno

import com.intellij.codeInspection.reference.RefElement
import com.intellij.psi.PsiElement
import pro.drabeno.shell.ResolveState2
import pro.drabeno.shell.ShellDeclarations

internal class ReferenceOwnerFilter(val owner: ShellRefElement) : (PsiElement, PsiElement) -> Boolean {

    override fun invoke(resolvedReference: PsiElement, element: PsiElement): Boolean {
        if (resolvedReference is ShellParameterExpansion || resolvedReference.isVariableUse()) {
            return true
        }

        val parent: PsiElement? = resolvedReference.parent
        // Covers the name token inside an expansion rather than the expansion node itself.
        if (parent is ShellParameterExpansion && parent.nameIdentifier == resolvedReference) {
            return true
        }

        val reference: RefElement? = owner.refManager.getReference(element, true)
        val elementInfo: ResolveState2? = ShellDeclarations.variableInfo(resolvedReference)
        // Missing variable info counts as neither exported nor global, so only the entry-point
        // test can pass then.
        return (reference is ShellRefElement && reference.isEntryPoint) || (elementInfo?.run { isExported() || isGlobal() } ?: false)
    }
}
