/*
 * Makes a single leaf token its own named declaration, with use and resolve scopes limited to its
 * file. The name comes from LeafTextAccess when that yields one, else from the raw text.
 * References come from ReferenceUtil, and getReference takes the first of them. getTextOffset adds
 * nameRange's start to the node offset, so navigation lands on the matched part of the text.
 */
package pro.drabeno

import com.intellij.openapi.util.TextRange
import com.intellij.psi.ElementManipulators
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.psi.PsiReference
import com.intellij.psi.impl.source.tree.LeafPsiElement
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.LocalSearchScope
import com.intellij.psi.search.SearchScope
import com.intellij.psi.tree.IElementType

class NamedLeafPsiElement(type: IElementType, sequence: CharSequence) :
    LeafPsiElement(type, sequence), PsiNameIdentifierOwner {

    override fun getUseScope(): SearchScope = LocalSearchScope(containingFile)

    override fun getResolveScope(): GlobalSearchScope = GlobalSearchScope.fileScope(containingFile)

    override fun getNameIdentifier(): PsiElement? = this

    override fun getReferences(): Array<PsiReference> = ReferenceUtil.referencesOf(this)

    override fun getReference(): PsiReference? = references.firstOrNull()

    /**
     * False when nameOf returns null or returns the same string as the raw text.
     */
    fun hasCustomName(): Boolean = name != text
    override fun getName(): String? = LeafTextAccess.nameOf(this) ?: text

    override fun setName(newName: String): PsiElement? {
        return ElementManipulators.handleContentChange(this, newName)
    }

    override fun getTextOffset() = node.startOffset + nameRange.startOffset

    // Range of the first pattern match in the text, or the whole text if nothing matches
    val nameRange: TextRange
        get() {
            val originalText = text
            val matchResult = pattern.toRegex().find(originalText)
            // Kotlin regex ranges are inclusive, so last + 1 gives TextRange's exclusive end; a
            // match over 2..4 becomes TextRange(2, 5).
            val matchedRange = matchResult?.let { TextRange.create(it.range.first, it.range.last + 1) }
            return matchedRange ?: TextRange.allOf(originalText)
        }

    companion object {
        private val pattern = ""
    }
}
