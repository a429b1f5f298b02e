/*
 * Finds the command entry that a shell file reference points at, and resolves the file-system
 * items that entry names. getSettings picks the first entry whose text differs from matchText and
 * packs its range, unescaped text, plain flag and parent range into a ReferenceMatch.
 * getParentElement reads the element back from that match and recomputes it on every call.
 * getChildFiles and getContainingDirectory resolve the path-part references of module first, and
 * fall back to the last reference on that parent element. ShellReferenceResolver handles comment
 * lookup, settings and completion values.
 */
package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.openapi.progress.ProgressManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiWhiteSpace
import pro.drabeno.shell.PathPartReference

internal abstract class FileReferenceBase(node: ASTNode?) : BashCommandPsiElement(node), ShellFileContext, BashCommentLike {
    override fun getSettings(): ReferenceMatch? {
        val references = entries
        if (references.isEmpty()) return null
        val matchingReference = references.firstOrNull { !it.textMatches(matchText) } ?: return null
        return when {
            // The class check is exact, so subclasses of SimpleCommandElement take the later
            // branches. This branch builds the unescaped text from the element's children rather
            // than from its whole text.
            matchingReference::class.java == SimpleCommandElement::class.java -> {
                val unescapedTextBuilder = StringBuilder()
                val references: MutableList<PsiElement> = mutableListOf()
                ProgressManager.checkCanceled()
                val firstChild = matchingReference.firstChild
                if (firstChild != null) {
                    // The deque works as a stack that never holds more than one sibling, so
                    // children are visited left to right.
                    val pending = ArrayDeque<PsiElement>()
                    pending.add(firstChild)
                    while (pending.isNotEmpty()) {
                        ProgressManager.checkCanceled()
                        val child = pending.removeAt(pending.lastIndex)
                        if (child is PsiWhiteSpace) {
                            // skip whitespace and continue with the next non-whitespace sibling
                            var sibling: PsiElement? = child
                            // A run of whitespace siblings is passed over in one step. If the run
                            // ends the child list, nothing is pushed and the walk stops.
                            while (sibling != null && sibling is PsiWhiteSpace) {
                                sibling = sibling.nextSibling
                            }
                            if (sibling != null) pending.add(sibling)
                            continue
                        }
                        // String children supply their own unescaped text, and every other child
                        // goes through TextUtil.unescape. The pieces are joined in child order.
                        when (child) {
                            is BashStringElement -> unescapedTextBuilder.append(child.unescapedText)
                            else -> unescapedTextBuilder.append(TextUtil.unescape(child.text))
                        }
                        references += child
                        // only direct children are visited, nested elements are stepped over
                        child.nextSibling?.let { pending.add(it) }
                    }
                }
                // isPlainText is true only when every visited child is plain, and it is also true
                // when no child was visited.
                ReferenceMatch(
                    textRange = matchingReference.textRange,
                    unescapedText = unescapedTextBuilder.toString(),
                    element = matchingReference,
                    isPlainText = references.all { it.isPlain },
                    parentRange = rangeOf(matchingReference)
                )
            }

            // The content range is relative to the literal, so it is shifted to document offsets:
            // a literal at offset 10 with content range 1..4 gives 11..14.
            matchingReference is BashStringElement -> ReferenceMatch(
                textRange = matchingReference.contentRange.shiftRight(matchingReference.textRange.startOffset),
                unescapedText = matchingReference.unescapedText,
                element = matchingReference,
                isPlainText = matchingReference.isPlain,
                parentRange = rangeOf(matchingReference)
            )

            else -> ReferenceMatch(
                textRange = matchingReference.textRange,
                unescapedText = TextUtil.unescape(matchingReference.text),
                element = matchingReference,
                isPlainText = matchingReference.isPlain,
                parentRange = rangeOf(matchingReference)
            )
        }
    }

    override fun getParentElement(): PsiElement? {
        return settings?.element
    }

    override fun getChildFiles(): List<PsiFileSystemItem> {
        // Every resolved file-system item is returned. Only when none resolves does the parent
        // element's last reference serve as a one-item fallback, and the list is empty if that
        // fails too.
        return collectFileReferences().mapNotNull { it.resolve() as? PsiFileSystemItem }
            .takeIf { it.isNotEmpty() }
            ?: listOfNotNull(parentElement?.let { ReferenceUtil.findReferences(it) }?.lastOrNull()?.resolve() as? PsiFileSystemItem)
    }

    override fun getContainingDirectory(): PsiFileSystemItem? {
        // Unlike getChildFiles, only the first reference that resolves to a file-system item is
        // used, with the same fallback.
        return collectFileReferences()
            .firstNotNullOfOrNull { it.resolve() as? PsiFileSystemItem }
            ?: parentElement?.let { ReferenceUtil.findReferences(it) }?.lastOrNull()?.resolve() as? PsiFileSystemItem
    }

    /** The directive comments of the command, as the function elements find theirs. */
    override fun findCommentBlock(scopes: Set<out ResolveKind>) = ShellReferenceResolver.INSTANCE.findPrecedingReference(this, scopes)

    override fun collectSettings(settings: SettingsStore, scopes: Set<out ResolveKind>, recursive: Boolean): SettingsStore =
        ShellReferenceResolver.resolveInContext(this, scopes, recursive, settings)

    override fun collectValues(request: CompletionRequest, recursive: Boolean) = ShellReferenceResolver.collectVariants(this, request, recursive)

    private fun collectFileReferences(): List<PathPartReference> {
        val word = module ?: return emptyList()
        // References are grouped by pathRange and the last one of each group is kept, so each path
        // segment yields one reference. The groups stay in order of first appearance.
        val references = word.references
            .filterIsInstance<PathPartReference>()
            .groupBy { it.pathRange }
            .values
            .mapNotNull { it.lastOrNull() }
        return references
    }

    private companion object {
        const val matchText: String = ""
    }
}
