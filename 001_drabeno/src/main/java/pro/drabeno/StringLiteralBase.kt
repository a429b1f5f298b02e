package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.openapi.util.TextRange
import com.intellij.psi.HintedReferenceHost
import com.intellij.psi.LiteralTextEscaper
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceService
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.SearchScope
import kotlin.math.max

internal abstract class StringLiteralBase(node: ASTNode) : LiteralWord(node), ShellElementHolder, HintedReferenceHost {
    override fun getName(): String? = nameIdentifier?.textOf()

    override fun getUseScope(): SearchScope = this.useScopeOf()

    override fun getResolveScope(): GlobalSearchScope = this.resolveScopeOf()

    override fun getReferences(): Array<PsiReference> = this.referencesOf()

    override fun getReferences(hints: PsiReferenceService.Hints): Array<PsiReference> = this.hintedReferencesOf(hints)

    override fun shouldAskParentForReferences(hints: PsiReferenceService.Hints): Boolean = false

    override fun getFirstElement(): PsiElement? = firstChild

    // the last child, if it is the closing token of the literal
    override fun getParentElement(): PsiElement? = lastChild?.takeIf { it.hasType(ShellTokenTypes.Id) }

    override fun getContentRange(): TextRange {
        val childStart = firstElement!!.startOffsetInParent + firstElement!!.textLength
        val childEnd = parentElement?.startOffsetInParent ?: textLength
        return TextRange(childStart, max(childEnd, childStart))
    }

    override fun getContentText(): String {
        val lastChild = parentElement ?: return text
        val contentText = StringBuilder()
        var nextChild: PsiElement? = firstElement!!.nextSibling
        while (nextChild != null && nextChild != lastChild) {
            contentText.append(nextChild.text)
            nextChild = nextChild.nextSibling
        }
        return contentText.toString()
    }

    override fun getUnescapedText(): String = unescape(contentText)

    override fun hasOnlyPlainParts(): Boolean {
        var child: PsiElement? = firstChild
        while (child != null) {
            val type = child.typeOf()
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

    override fun escapeContent(s: String): String = escape(s, true)

    override fun createLiteralTextEscaper(): LiteralTextEscaper<out PsiLanguageInjectionHost> = HostTextEscaper(this)

    override fun isDoubleQuoted(): Boolean = parentElement != null && firstElement!!.textMatches("\"")

    override fun quoteIfNeeded(s: String): String = if (isDoubleQuoted()) quote(s) else s
}
