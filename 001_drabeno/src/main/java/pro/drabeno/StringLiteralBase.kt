/*
 * Gives a quoted shell literal its name, content range and reference behaviour. The first child is
 * treated as the opening token, and the last child is treated as the closing token when it has the
 * Id type. getContentRange, getContentText, hasClosingQuote and isDoubleQuoted all measure from
 * these two tokens. ReferenceUtil provides scopes and plain references, registered providers
 * supply hinted ones, and text edits go through the element manipulator.
 */
package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.openapi.util.TextRange
import com.intellij.psi.HintedReferenceHost
import com.intellij.psi.LiteralTextEscaper
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceService
import com.intellij.psi.ElementManipulators
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.SearchScope
import kotlin.math.max

internal abstract class StringLiteralBase(node: ASTNode) : LiteralWord(node), ShellElementHolder, HintedReferenceHost {
    override fun getName(): String? = unescapedText

    override fun getUseScope(): SearchScope = ReferenceUtil.useScopeOf(this)

    override fun getResolveScope(): GlobalSearchScope = ReferenceUtil.resolveScopeOf(this)

    override fun getReferences(): Array<PsiReference> = ReferenceUtil.referencesOf(this)

    override fun getReferences(hints: PsiReferenceService.Hints): Array<PsiReference> = ReferenceProvidersRegistry.getReferencesFromProviders(this, hints)

    /**
     * Returning false keeps hinted lookups on this literal's own providers instead of its
     * parent's.
     */
    override fun shouldAskParentForReferences(hints: PsiReferenceService.Hints): Boolean = false

    override fun getFirstElement(): PsiElement? = firstChild

    // the last child, if it is the closing token of the literal
    override fun getParentElement(): PsiElement? = lastChild?.takeIf { PsiTreeHelper2.hasType(it, ShellTokenTypes.Id) }

    override fun getContentRange(): TextRange {
        // This needs at least one child, because firstElement!! throws otherwise. For "abc", the
        // opening token of length 1 gives start 1 and the closing token at offset 4 gives end 4.
        // Without a closing token the end is the full length, and max keeps the range from
        // inverting.
        val childStart = firstElement!!.startOffsetInParent + firstElement!!.textLength
        val childEnd = parentElement?.startOffsetInParent ?: textLength
        return TextRange(childStart, max(childEnd, childStart))
    }

    override fun getContentText(): String {
        // Without a closing token, the literal's whole text is returned, opening token included.
        val lastChild = parentElement ?: return text
        val contentText = StringBuilder()
        var nextChild: PsiElement? = firstElement!!.nextSibling
        while (nextChild != null && nextChild != lastChild) {
            contentText.append(nextChild.text)
            nextChild = nextChild.nextSibling
        }
        return contentText.toString()
    }

    override fun getUnescapedText(): String = TextUtil.unescape(contentText)

    override fun hasOnlyPlainParts(): Boolean {
        var child: PsiElement? = firstChild
        while (child != null) {
            val type = child.node.elementType
            // Any child that is not a whitespace, Id or comment token makes the literal non-plain.
            // A literal with no children counts as plain.
            if (type != ShellTokenTypes.Whitespace
                && type != ShellTokenTypes.Id
                && type != ShellTokenTypes.Comment
            ) return false
            child = child.nextSibling
        }
        return true
    }

    override fun hasClosingQuote(): Boolean = parentElement != null

    override fun isValidHost(): Boolean = true

    override fun escapeContent(s: String): String = TextUtil.escape(s)

    override fun createLiteralTextEscaper(): LiteralTextEscaper<out PsiLanguageInjectionHost> = ShellLiteralTextEscaper(this)

    /**
     * The literal counts as double-quoted only when it has a closing token and its opening token
     * is a double quote.
     */
    override fun isDoubleQuoted(): Boolean = parentElement != null && firstElement!!.textMatches("\"")

    override fun quoteIfNeeded(s: String): String = if (isDoubleQuoted()) TextUtil.escape(s) else s

    /**
     * The manipulator's result is asserted non-null, so a null from handleContentChange throws.
     */
    override fun updateText(text: String): PsiLanguageInjectionHost = ElementManipulators.getNotNullManipulator(this).handleContentChange(this, text)!!
}
