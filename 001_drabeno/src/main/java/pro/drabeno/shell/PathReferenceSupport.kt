/*
 * Splits the text of shell path elements into one FilePathReference per slash-separated segment.
 * collectPathReferences first picks the text range and a base directory. The base is '~' for
 * values starting with pathPrefix, the text of the preceding leaves inside a statement, provider
 * or symbols owner, or null otherwise. It then passes both to createPathReferences, which walks
 * the range from slash to slash. isInsideRange decides where the backward leaf walk stops.
 */
package pro.drabeno.shell

import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.util.TextRange
import com.intellij.patterns.PlatformPatterns
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.util.prevLeafs
import pro.drabeno.BashElementTypes
import pro.drabeno.BashStatement
import pro.drabeno.BashTokenLike
import pro.drabeno.CommandElement
import pro.drabeno.CommentUtils
import pro.drabeno.ShellBlockElement
import pro.drabeno.ShellFileContext
import pro.drabeno.ShellPsiProvider
import pro.drabeno.SymbolsOwner
import pro.drabeno.WordElement
import pro.drabeno.isSkippable
import pro.drabeno.nonEmptyOrNull

private val pathPrefix = ""
private val elementPattern = PlatformPatterns.psiElement(BashElementTypes.PATH_ELEMENT)
private val wordUnderCommandPattern = PlatformPatterns.psiElement(WordElement::class.java)
    .withParent(CommandElement::class.java)
    .with(CommandParentCondition())
private val elementInFileContextPattern = PlatformPatterns.psiElement(WordElement::class.java)
    .withParent(ShellFileContext::class.java)
    .with(ParentMatchCondition())
private val tokenInFileContextPattern = PlatformPatterns.psiElement(BashElementTypes.CONTEXT_TOKEN)
    .withParent(ShellFileContext::class.java)
    .with(PathContainerCondition())
private val elementWithConditionPattern = PlatformPatterns.psiElement(WordElement::class.java)
    .with(NonErrorElementCondition())

private fun isPathPartContainer(element: PsiElement?): Boolean =
    element is ShellPsiProvider || element is BashStatement

private fun collectPathReferences(element: PsiElement): List<PsiReference> {
    val parent = element.parent
    // The root of a block element gets no references, and zero-length elements are dropped next.
    if (parent is ShellBlockElement && element == parent.root) return emptyList()
    if (element.textLength == 0) return emptyList()
    // Token-like elements supply their own value range; any other element uses its whole text,
    // e.g. (0, 5) for five characters.
    val valueRange = if (element is BashTokenLike) {
        element.valueRange
    } else {
        TextRange(0, element.textLength)
    }
    if (valueRange.isEmpty) return emptyList()

    val textRange: TextRange
    val baseDirPath: String?
    if (valueRange.substring(element.text).startsWith(pathPrefix)) {
        // The start moves past two characters while the end stays, so a value range of (0, 8)
        // becomes (2, 8), resolved against '~'.
        baseDirPath = "~"
        // skip the two prefix characters
        textRange = valueRange.shiftRight(2).grown(-2)
    } else if (parent is ShellBlockElement) {
        baseDirPath = null
        textRange = valueRange
    } else if (parent is BashStatement || parent is ShellPsiProvider || parent is SymbolsOwner) {
        // Leaves are taken backward from the element until the first one outside the parent or
        // skippable, then reversed into text order; empty joined text gives a null base.
        val parentTextRange = element.parent.textRange
        // text of the preceding leaves inside the parent
        baseDirPath = element.prevLeafs
            .takeWhile { isInsideRange(parentTextRange, it) }
            .toList()
            .reversed()
            .joinToString("") { it.text }
            .nonEmptyOrNull()

        // With a base present, a leading '/' on an element longer than one character is cut off,
        // so (0, 4) becomes (1, 4).
        if (baseDirPath != null
            && element.textLength > 1
            && CommentUtils.textStartsWith(element, "/")
        ) {
            textRange = valueRange.shiftRight(1).grown(-1)
        } else {
            textRange = valueRange
        }
    } else {
        baseDirPath = null
        textRange = valueRange
    }
    return createPathReferences(element, textRange, baseDirPath)
}

private fun createPathReferences(
    element: PsiElement,
    range: TextRange,
    baseDirPath: String?
): List<PsiReference> {
    if (range.isEmpty) return emptyList()
    val elementText = element.text
    val refs = mutableListOf<PsiReference>()
    var startOffset = range.startOffset
    // one reference per path segment, a leading '/' gets its own
    do {
        // Lets the IDE cancel this loop on long text.
        ProgressManager.checkCanceled()
        val nextSlashIdx = elementText.indexOf('/', startOffset)
        // For "a//b" over (0, 4): the slash at 1 gives "a" (0, 1); from 2 the slash sits at the
        // start, giving "/" (2, 3); from 3 no slash remains, giving "b" (3, 4).
        val end = when {
            nextSlashIdx > range.endOffset -> range.endOffset
            nextSlashIdx == -1 -> range.endOffset
            nextSlashIdx == startOffset -> startOffset + 1
            else -> nextSlashIdx
        }

        // A trailing slash leaves end equal to start, so no empty reference is made; "a/" yields
        // only (0, 1).
        if (end > startOffset) {
            val ref =
                FilePathReference(element, TextRange(startOffset, end), range, baseDirPath)
            refs.add(ref)
        }
        // The loop ends once no slash is left inside the range.
        if (nextSlashIdx == -1 || nextSlashIdx > range.endOffset) {
            break
        }
        startOffset = nextSlashIdx + 1
    } while (true)
    return refs
}

private fun isInsideRange(
    range: TextRange, element: PsiElement
): Boolean = range.contains(element.textRange) && !isSkippable(element)
