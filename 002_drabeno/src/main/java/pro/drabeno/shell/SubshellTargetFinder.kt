/*
 * Builds SymbolInfo targets for references to NamedElement instances as a
 * ReferenceResolverContract. acceptsReference and createTarget share resolveKind, so createTarget
 * returns null exactly when acceptsReference is false.
 */
package pro.drabeno.shell

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNamedElement
import pro.drabeno.ExpressionNode
import pro.drabeno.SimpleCommandStatement
import pro.drabeno.NamedElement
import pro.drabeno.OffsetUtil
import pro.drabeno.findNearestNode
import pro.drabeno.getLastLeaf

class SubshellTargetFinder : ReferenceResolverContract {
    override fun acceptsElement(statement: SimpleCommandStatement, element: PsiElement): Boolean {
        // resolveKind casts element to NamedElement without a check, so it depends on this filter
        // having passed.
        return element is NamedElement
    }

    override fun createTarget(project: Project, statement: SimpleCommandStatement, element: PsiElement, referenceElement: PsiElement): SymbolInfo? {
        val resolvedKind = resolveKind(element, referenceElement) ?: return null
        // The element's own name is preferred. The reference's text is used when the element isn't
        // a PsiNamedElement or its name is null.
        val name = (element as? PsiNamedElement)?.name ?: referenceElement.text
        // -1 when no enclosing node was found
        val subshellId = referenceElement.findNearestNode()?.nodeId() ?: -1L
        val startOffset = OffsetUtil.getStartOffset(referenceElement)
        val endOffset = OffsetUtil.getEndOffset(referenceElement.getLastLeaf())
        // Both start fields get the reference's start offset, and the end offset comes from its
        // last leaf. A found node id turns the kind into Subshell: for example, id 7 gives
        // Subshell, while -1 keeps the Default kind.
        return SymbolInfo(
            name, startOffset, startOffset, endOffset,
             if (subshellId != -1L) ReferenceTarget.Subshell else resolvedKind,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            referenceElement.parent.let { it is NamedElement },
            subshellId,
            null
        )

    }

    override fun acceptsReference(statement: SimpleCommandStatement, element: PsiElement, referenceElement: PsiElement): Boolean {
        return resolveKind(element, referenceElement) != null
    }

    // Matches when the reference is the element's node itself or a direct child of it
    private fun resolveKind(element: PsiElement, referenceElement: PsiElement): ReferenceTarget? {
        val node: ExpressionNode? = (element as NamedElement).getBashNode()
        val generator: ReferenceTarget? =
            if (referenceElement != node && referenceElement.parent != node) null
            else ReferenceTarget.Default
        return generator
    }


}
