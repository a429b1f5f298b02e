package pro.drabeno.shell

import com.intellij.formatting.service.FormattingService
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.nextLeaf
import com.intellij.psi.util.nextLeafs
import com.intellij.psi.util.prevLeafs
import com.intellij.util.messages.Topic
import pro.drabeno.BashFile
import pro.drabeno.BashListContainer
import pro.drabeno.ShellNamedDeclaration
import pro.drabeno.BashNamedElement3
import pro.drabeno.ChildrenHolder
import pro.drabeno.Annotated
import pro.drabeno.ElementRange
import pro.drabeno.NamedDeclaration
import pro.drabeno.ReferenceHostLeaf
import pro.drabeno.ShellStatement
import pro.drabeno.ShellWord
import pro.drabeno.getLastLeafDirect
import pro.drabeno.isLeafLike
import pro.drabeno.isMatchingLeaf

/**
 * Utility for shell ranges.
 */
class ShellRangeUtil private constructor() {
    private fun PsiElement.isShellElement(): Boolean = when (this) {
        is NamedDeclaration,
        is BashNamedElement3,
        is ShellWord,
        is ChildrenHolder,
        is Annotated,
        is ElementRange,
        is BashListContainer,
        is ShellStatement,
        is BashFile -> true
        else -> false
    }

    private fun findRangeElement(root: PsiFile, range: TextRange): PsiElement? {
        val headElement = root.findElementAt(range.startOffset) ?: return null
        val nextLeaf = headElement.takeIf { it.isLeafLike() }?.nextLeafs?.dropWhile { it.isLeafLike() }?.firstOrNull()
                ?: headElement
        val tailElement = root.findElementAt(range.endOffset - 1) ?: return null
        val prevLeaf = tailElement.takeIf { it.isLeafLike() }?.prevLeafs?.dropWhile(ShellElementFilter)?.firstOrNull()
                ?: tailElement
        val rangeParent = PsiTreeUtil.findCommonParent(nextLeaf, prevLeaf)?.takeIf { it.isShellElement() } ?: return null
        return rangeParent
    }


    /**
     * Subtopic for [formatting](FormattingService) events.
     */
    val formatTopic: Topic<TimestampListener>
        get() = ShellTopics.topic()

    /**
     * Search for the first configured
     * [`com.intellij.formatting.service.FormattingService`][FormattingService] that
     * can format the given [file] if any.
     *
     * @param file The current [PsiFile]
     * @return The first matching service if it is a [ShellTopics], else `null`
     */
    fun findFormattingService(file: PsiFile): ShellTopics? =
            FormattingService.EP_NAME.findFirstSafe { it.canFormat(file) } as? ShellTopics

    /**
     * Return the current formatter identifier.
     *
     * @return The configured identifier
     */
    fun getFormatterId(): String =
            ShellTopics.formatterId


    /**
     * Update the current formatter
     *
     * @param newId A valid formatter identifier
     */
    fun setFormatterId(newId: String): Unit =
            ShellTopics.updateFormatterId(newId)

    /**
     * Run a given [block] with the formatting flag set, resetting it afterwards
     *
     * @param block The code to run
     */
    fun runWithFormatting(block: () -> Unit) {
        try {
            ShellTopics.setFormatting(true)
            block()
        } finally {
            ShellTopics.setFormatting(false)
        }
    }

    /**
     * Expand the given [range] to the nearest statement.
     *
     * Try to completely include the statement at the given range or
     * the nearest parent element. An empty range or a range covering
     * the whole file returns the range of the file.
     *
     * @param file The current [PsiFile]
     * @param range A given [TextRange]
     * @return The enclosing or expanded [TextRange]
     */
    fun expandRange(file: PsiFile, range: TextRange): TextRange {
        if (range.isEmpty || range.containsRange(0, file.textLength)) {
            return file.textRange
        }

        val tailLeaf = file.findElementAt(range.endOffset)
        val adjustedRange = when {
            tailLeaf == null || range.endOffset == tailLeaf.textRange.startOffset -> range
            else -> TextRange.create(range.startOffset, tailLeaf.textRange.endOffset)
        }

        val focusElement = findRangeElement(file, adjustedRange)
        val focusRange = focusElement?.textRange ?: adjustedRange
        if (focusElement != null && focusElement.isShellElement() && adjustedRange.contains(focusRange)) {
            val trailingLeaf = focusElement.lastChild?.getLastLeafDirect()?.takeIf { it.isMatchingLeaf() }
                    ?: return adjustedRange

            return TextRange.create(adjustedRange.startOffset, trailingLeaf.textRange.startOffset)
        }

        val leaf: PsiElement = file.findElementAt(adjustedRange.startOffset) ?: return adjustedRange
        var lastParent: PsiElement = leaf
        do {
            val currParent: PsiElement = PsiTreeUtil.getNonStrictParentOfType(lastParent, ShellNamedDeclaration::class.java,
                    ReferenceHostLeaf::class.java, NamedDeclaration::class.java, ChildrenHolder::class.java,
                    Annotated::class.java, ElementRange::class.java, BashListContainer::class.java,
                    ShellStatement::class.java, BashFile::class.java) ?: return adjustedRange
            val expandedRange = currParent.textRange
            val containsTailLeaf = currParent.nextLeaf().isMatchingLeaf()
            when {
                currParent.isShellElement() && expandedRange.contains(focusRange) && adjustedRange.contains(expandedRange) -> return adjustedRange
                expandedRange.contains(adjustedRange) -> return expandedRange
                containsTailLeaf && expandedRange.grown(1).contains(adjustedRange) -> return expandedRange
            }
            lastParent = currParent.parent ?: return adjustedRange
        } while (true)
    }
}
