/*
 * Models a shell named assignment or parameter expansion as a PSI element. It finds its name token
 * by position among the node's children and derives the name, text offsets, ranges and operator
 * from that token. getNameIdentifier is the core: most accessors call it and then read the text,
 * range or next sibling of the token it returns, so a missing name becomes null, 0 or the
 * superclass offset. Reference lookup and the resolve and use scopes are handed to ReferenceUtil.
 * A string built in the companion initializer is the second operator text that isDirectlyEvaluable
 * accepts.
 */
package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.openapi.util.TextRange
import com.intellij.psi.ElementManipulators
import com.intellij.psi.HintedReferenceHost
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceService
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.SearchScope

abstract class AbstractNamedAssignment(node: ASTNode) : BashBaseElement(node), ShellParameterExpansion, HintedReferenceHost {
    private var processed: Boolean = false

    override val isProcessed: Boolean
        get() = processed

    override fun getReferences(): Array<PsiReference> {
        return ReferenceUtil.referencesOf(this)
    }

    override fun getReferences(hints: PsiReferenceService.Hints): Array<PsiReference> {
        return ReferenceUtil.collectHintedReferences(this, hints)
    }

    /**
     * Returning false means reference collection uses only this element's own references and never
     * asks the parent for more.
     */
    override fun shouldAskParentForReferences(hints: PsiReferenceService.Hints): Boolean {
        return false
    }

    override fun getResolveScope(): GlobalSearchScope {
        return ReferenceUtil.resolveScopeOf(this)
    }

    override fun getUseScope(): SearchScope {
        return ReferenceUtil.findUseScope(this)
    }

    override fun getNameIdentifier(): PsiElement? {
        val prefix: ASTNode? = PsiNodeUtils.findChildByType(node, ShellTokenTypes.NAME_PREFIX)
        // the name follows the prefix token, or the head element when there is no prefix
        val start: PsiElement = prefix?.psi ?: headElement
        // The name is searched for at most two siblings after the start. For example, with head,
        // ELEMENT_PREFIX, VARIABLE_NAME and no NAME_PREFIX, the first sibling does not match, so
        // the VARIABLE_NAME after it is returned. Anything further away yields null.
        val next: PsiElement? = start.nextSibling
        if (next == null) {
            return null
        } else if (PsiTreeHelper2.isOfType(next, ShellTokenTypes.VARIABLE_NAME)) {
            return next
        } else if (PsiTreeHelper2.isOfType(next, ShellTokenTypes.SPECIAL_PARAMETER)) {
            return next
        } else if (PsiTreeHelper2.isOfType(next, ShellTokenTypes.POSITIONAL_PARAMETER)) {
            return next
        } else {
            val afterNext: PsiElement? = next.nextSibling
            if (afterNext == null) {
                return null
            } else if (PsiTreeHelper2.isOfType(afterNext, ShellTokenTypes.VARIABLE_NAME)) {
                return afterNext
            } else if (PsiTreeHelper2.isOfType(afterNext, ShellTokenTypes.SPECIAL_PARAMETER)) {
                return afterNext
            } else {
                return if (PsiTreeHelper2.isOfType(afterNext, ShellTokenTypes.POSITIONAL_PARAMETER)) afterNext else null
            }
        }
    }

    override fun getName(): String? {
        // A name is reported only for "=" or the alternate operator. Other operator forms return
        // null here even when a name token exists, although getWordText still returns that token's
        // text.
        if (!isDirectlyEvaluable) {
            return null
        } else {
            val name: PsiElement? = nameIdentifier
            return if (name == null) null else name.text
        }
    }

    override fun isExpandable(): Boolean
        /**
         * Array element assignments and directly evaluable assignments without a valid name
         * are not expandable.
         *
         * @return true, when the assignment is expandable
         */
        {
            // Traced cases: a valid name gives true whatever the operator. Without one, a directly
            // evaluable operator gives false. With neither, an array element assignment gives
            // false and anything else gives true.
            if (hasValidName()) {
                return true
            } else if (isDirectlyEvaluable) {
                return false
            } else {
                return !isArrayElementAssignment
            }
        }

    override fun getWordText(): String? {
        val identifier: PsiElement? = nameIdentifier
        return if (identifier == null) null else identifier.text
    }

    override fun getNameElement(): PsiElement? {
        return nameIdentifier
    }

    override fun getValueRange(): TextRange? {
        val identifier: PsiElement? = nameIdentifier
        // The range is relative to this element, because textRangeInParent is measured against the
        // name token's parent.
        return if (identifier == null) null else identifier.textRangeInParent
    }

    override fun getStartOffset2(): Int {
        val identifier: PsiElement? = nameIdentifier
        // With no name token this returns 0, the same value as a name that sits at the very start
        // of the element.
        return if (identifier == null) 0 else identifier.startOffsetInParent
    }

    /**
     * This uses the name's absolute start in the file, so navigation lands on the name rather than
     * on the start of the element. The superclass offset is the fallback.
     */
    override fun getTextOffset(): Int {
        val identifier: PsiElement? = nameIdentifier
        if (identifier == null) {
            return super.getTextOffset()
        } else {
            val range: TextRange? = identifier.textRange
            return if (range == null) super.getTextOffset() else range.startOffset
        }
    }

    override fun isDirectlyEvaluable(): Boolean
        /**
         * @return true, when the operator text is either "=" or the alternate operator
         */
        {
            // This depends on operatorElement, which in turn depends on nameIdentifier, so an
            // assignment without a recognised name is never directly evaluable.
            val op: PsiElement? = operatorElement
            if (op == null) {
                return false
            } else {
                val matches: Boolean
                // textMatches compares the whole element text, so an operator that only starts
                // with "=" does not count.
                if (op.textMatches(alternateOperator)) {
                    matches = true
                } else {
                    matches = op.textMatches("=")
                }
                return matches
            }
        }

    /**
     * @return true, when the operator text is one of the known keywords
     */
    override val hasSupportedOperator: Boolean
        get() {
            // Membership is decided by exact text in the keyword set. A missing operator gives
            // false.
            val op: PsiElement? = operatorElement
            if (op == null) {
                return false
            } else {
                val keywords: Set<String> = ShellKeywords.KEYWORDS
                val text: String = op.text
                return keywords.contains(text)
            }
        }

    /**
     * Returns the operator element of the variable assignment.
     *
     * @return the element following the name when it is an assignment operator,
     * or null if not available
     */
    override val operatorElement: PsiElement?
        get() {
            val identifier: PsiElement? = nameIdentifier
            if (identifier == null) {
                return null
            } else {
                // Only the token directly after the name is considered, and its element type must
                // be in EXPRESSION_TOKENS. Otherwise there is no operator.
                val next: PsiElement? = identifier.nextSibling
                if (next == null) {
                    return null
                } else {
                    val isOperator: Boolean = BashTokenSets.EXPRESSION_TOKENS.contains(PsiTreeHelper2.getElementType(next))
                    return if (isOperator) next else null
                }
            }
        }

    override val hasMatchingDelimiter: Boolean
        get() {
            // This is true only when head, VARIABLE_NAME and tail are consecutive, meaning the
            // name directly follows the head and directly precedes the tail. A null tailElement
            // makes the comparison false.
            val first: PsiElement? = headElement.nextSibling
            return if (!PsiTreeHelper2.hasElementType(first, ShellTokenTypes.VARIABLE_NAME)) {
                false
            } else {
                val expectedOpeningAnchor: PsiElement? = tailElement?.prevSibling
                first == expectedOpeningAnchor
            }
        }

    override val isArrayElementAssignment: Boolean
        get() {
            // This requires the exact sequence head, ELEMENT_PREFIX, VARIABLE_NAME and then a
            // token from BRACE_TOKENS. If any link is missing or of another type, the result is
            // false.
            val first: PsiElement? = headElement.nextSibling
            if (first == null) {
                return false
            } else if (!PsiTreeHelper2.hasElementType(first, ShellTokenTypes.ELEMENT_PREFIX)) {
                return false
            } else {
                val next: PsiElement? = first.nextSibling
                if (next == null) {
                    return false
                } else if (!PsiTreeHelper2.hasElementType(next, ShellTokenTypes.VARIABLE_NAME)) {
                    return false
                } else {
                    val afterName: PsiElement? = next.nextSibling
                    return if (afterName == null) false else PsiTreeHelper2.isInTokenSet(afterName, BashTokenSets.BRACE_TOKENS)
                }
            }
        }

    override fun setName(name: String): PsiElement? {
        // Renaming is delegated to the element manipulator registered for this element class,
        // which replaces the element's content with the new text.
        return ElementManipulators.handleContentChange(this, name)
    }

    companion object {
        /**
         * Assigned once in the companion initializer and afterwards only read by
         * isDirectlyEvaluable as the second accepted operator text.
         */
        private val alternateOperator: String

        init {
            val chars: CharArray = "".toCharArray()
            val length: Int = chars.size
            var index = 0
            // a string of at most one character is decoded once before the length is checked
            var decodeFirst: Boolean = length <= 1
            while (index < length) {
                decodeFirst = false
                // The key cycles with period 7 over the character index. For example, index 8
                // gives 8 % 7 = 1 and so key 101.
                val key: Int = when (index % 7) {
                    0 -> 4
                    1 -> 101
                    2 -> 109
                    3 -> 94
                    4 -> 18
                    5 -> 117
                    else -> 124
                }
                // Each character is replaced in place by XOR with (112 xor key), so the output has
                // the same length as the input.
                chars[index] = (chars[index].code xor (112 xor key)).toChar()
                index++
            }
            // Interning makes equal strings share one instance.
            alternateOperator = chars.concatToString().intern()
        }
    }
}
