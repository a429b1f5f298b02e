/*
 * Base PSI element for expressions that host variable references. Reference lookup and resolve
 * scope are delegated to ReferenceUtil, and parents are never asked for references. Its properties
 * check the children to see whether the element is a lone name token that can serve as a
 * reference.
 */
package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.openapi.util.TextRange
import com.intellij.psi.HintedReferenceHost
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceService
import com.intellij.psi.impl.source.tree.LeafPsiElement
import com.intellij.psi.search.GlobalSearchScope
import pro.drabeno.ShellNameRules

internal abstract class ReferenceHostElementBase(node: ASTNode) : BaseExpression(node), BashVariableReference, HintedReferenceHost {
    override fun getResolveScope(): GlobalSearchScope = ReferenceUtil.resolveScopeOf(this)

    override fun getReferences(): Array<PsiReference> = ReferenceUtil.findReferences(this)

    override fun getReferences(hints: PsiReferenceService.Hints): Array<PsiReference> = ReferenceUtil.referencesOf(this, hints)

    override fun shouldAskParentForReferences(hints: PsiReferenceService.Hints): Boolean = false

    // Only a single child token that is not the parent's name identifier can be a reference
    override val isReferenceCandidate: Boolean get() {
        val first = firstChild
        return when {
            // No children, or a first child of the excluded token type, rules the element out.
            first == null || first.isOfType(ShellTokenTypes.EXCLUDED_REFERENCE_TOKEN) -> false
            // For example, `a` followed by any sibling is several tokens, so it is not a
            // candidate.
            first.nextSibling != null -> false
            parent is NamedElement -> (parent as NamedElement).nameIdentifier != this
            else -> true
        }
    }

    override val isNameIdentifier: Boolean get() {
        val variable: NamedElement = parent as? NamedElement ?: return false
        return variable.nameIdentifier == this
    }

    override val unquotedText: String? get() {
        val firstChild = firstChild as? LeafPsiElement ?: return null
        val nextChild = firstChild.nextSibling

        if (nextChild != null) return null
        // Non-null only for a single leaf child whose text passes the shell name rule. Multi-token
        // or non-leaf content yields null.
        return firstChild.text?.takeIf { ShellNameRules.isValidName(it) }
    }

    /**
     * References begin at the element's first character.
     */
    override val referenceOffset: Int = 0

    override val firstChildElement: PsiElement? get() = firstChild

    /**
     * Range of the first child relative to this element, or null when there are no children.
     */
    override val valueTextRange: TextRange? get() = firstChild?.textRangeInParent
}
