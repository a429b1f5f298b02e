/*
 * Models a Bash string literal that serves as a compound element and an injection host. It finds
 * its closing here-document end marker by counting the compound siblings before it, then walking
 * the enclosing statement or list container depth-first. The quoting of that closing marker
 * decides whether injected text is passed through unchanged or escaped.
 */
package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.util.ProperTextRange
import com.intellij.openapi.util.TextRange
import com.intellij.psi.ElementManipulators
import com.intellij.psi.LiteralTextEscaper
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.util.parentOfTypes

abstract class BashStringLiteral(node: ASTNode) : BashBaseElement(node), ShellCompoundElement, BashInjectionHost {
    override fun getCloseElement(): PsiElement? {
        // The closing marker must match the open element's text with leading newlines removed;
        // null open text yields no close element.
        val closeText = openElement.text?.trimStart('\n') ?: return null
        val listContainer = parentOfTypes(ShellStatement::class, BashListContainer::class) as BashElement? ?: return null
        // The count of earlier compound siblings is this element's position, e.g. two earlier
        // compound siblings means the end marker with index 2 closes it.
        var numElem = 0
        var prev = prevSibling
        while (prev != null) {
            if (prev is ShellCompoundElement) numElem++
            prev = prev.prevSibling
        }

        val elements = when (listContainer) {
            is ShellStatement -> listContainer.leadingElements() + listContainer.trailingElements()
            is BashListContainer -> listContainer.elements
            else -> return null
        }

        // depth-first walk, skipping whitespace, to find the end marker with the same index as this element
        var markerIndex = -1
        var closeElement: PsiElement? = null
        // The stack pushes the next sibling before the first child, so children are popped first,
        // giving a pre-order walk. markerIndex starts at -1, so the first marker found gets index
        // 0.
        outer@ for (ele in elements) {
            ProgressManager.checkCanceled()
            val first = ele.firstChild ?: continue
            val stack = ArrayDeque<PsiElement>()
            stack.add(first)
            while (stack.isNotEmpty()) {
                ProgressManager.checkCanceled()
                val current = stack.removeLast()
                if (current is PsiWhiteSpace) {
                    // A run of whitespace siblings is skipped in one step, and only the first
                    // non-whitespace sibling after it is pushed.
                    var next: PsiElement? = current
                    while (next != null && next is PsiWhiteSpace) {
                        next = next.nextSibling
                    }
                    if (next != null) stack.addLast(next)
                    continue
                }

                if (PsiTreeHelper2.isOfType(current, ShellTokenTypes.HEREDOC_END_MARKER)) markerIndex++
                if (markerIndex == numElem) {
                    closeElement = current
                    break@outer
                }

                current.nextSibling?.let { stack.addLast(it) }
                current.firstChild?.let { stack.addLast(it) }
            }
        }
        // A marker at the right position whose text differs from the opening text gives null.
        return closeElement?.takeIf { HeredocMarkers.markerText(it) == closeText }
    }

    /**
     * The range runs from this element's start to the offset where the open element begins.
     */
    override fun getRange(): TextRange = ProperTextRange(0, openElement.startOffsetInParent)

    override fun updateText(text: String): PsiLanguageInjectionHost {
        val manipulator = ElementManipulators.getNotNullManipulator(this)
        return manipulator.handleContentChange(this, text) as PsiLanguageInjectionHost
    }

    override fun isValidHost(): Boolean {
        return this.isValid
    }

    /**
     * A quoted close marker leaves the body literal, so the escaper, normalizeText and decodeText
     * below pass text unchanged; otherwise TextUtil escapes and unescapes it.
     */
    override fun hasTrailingSeparator(): Boolean {
        val closeElement = getCloseElement()
        return if (closeElement == null) {
            false
        } else {
            closeElement.text.startsWith('"') || closeElement.text.startsWith('\'')
        }
    }

    override fun createLiteralTextEscaper(): LiteralTextEscaper<out PsiLanguageInjectionHost?> {
        return if (hasTrailingSeparator()) LiteralTextEscaper.createSimple(this) else ShellLiteralTextEscaper(this)
    }

    override fun normalizeText(content: String): String {
        return if (hasTrailingSeparator()) content else TextUtil.escape(content)
    }

    override fun getHostRange(): TextRange = getRange()

    override fun decodeText(content: String): String {
        return if (hasTrailingSeparator()) content else TextUtil.unescape(content)
    }
}
