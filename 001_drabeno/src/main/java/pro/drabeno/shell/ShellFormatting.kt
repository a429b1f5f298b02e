/*
 * Accessors here read and write a topic, a state name and a running flag stored on
 * ShellEventTopics. expandRange widens a requested range before formatting: it first moves the end
 * to the end of the token it falls inside, then asks findCommonElement for a shell element
 * spanning both ends. If that does not settle it, it climbs the PSI tree from the start leaf until
 * an ancestor of one of the listed types covers the range. isShellElement is the type filter both
 * steps share.
 */
package pro.drabeno.shell

import com.intellij.formatting.service.AsyncDocumentFormattingService
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.nextLeaf
import com.intellij.psi.util.nextLeafs
import com.intellij.psi.util.prevLeafs
import com.intellij.util.messages.Topic
import pro.drabeno.ReferenceHostLeaf
import pro.drabeno.BashCommandElement
import pro.drabeno.ShellWord
import pro.drabeno.BashArithmeticElement
import pro.drabeno.BashPsiUtilsKt
import pro.drabeno.BashFile
import pro.drabeno.BashNamedElement3
import pro.drabeno.FunctionBody
import pro.drabeno.ShellBlockHolder
import pro.drabeno.ShellElementContainer
import pro.drabeno.SymbolsOwner
import pro.drabeno.WordElement
import pro.drabeno.getLastLeafDirect

object ShellFormatting {

    fun getTopic(): Topic<TimestampListener> {
        return ShellEventTopics.topic
    }

    fun findFormattingService(file: PsiFile): ShellEventTopics? {
        // Takes the first registered async formatting service that accepts the file and returns it
        // only if it is a ShellEventTopics; if that first match is another class, the result is
        // null even when a later service would qualify.
        return AsyncDocumentFormattingService.EP_NAME.findFirstSafe { it.canFormat(file) } as? ShellEventTopics
    }

    fun getStateName(): String {
        return ShellEventTopics.stateName
    }

    fun setStateName(value: String) {
        ShellEventTopics.stateName = value
    }

    /**
     * The flag is cleared in finally, so it returns to false even when the block throws.
     */
    fun runWithFlag(block: () -> Unit) {
        try {
            ShellEventTopics.blockRunning = true
            block()
        } finally {
            ShellEventTopics.blockRunning = false
        }
    }

    // Widens the range to the smallest enclosing shell construct that can be formatted on its own.
    fun expandRange(file: PsiFile, range: TextRange): TextRange {
        if (range.isEmpty || range.containsRange(0, file.textLength)) {
            return file.textRange
        }

        val endElement = file.findElementAt(range.endOffset)
        // If the end offset falls inside a token, the end moves to that token's end, so 0..5
        // ending in a token at 3..8 becomes 0..8; an end exactly on a token start is kept.
        val effectiveRange = if (endElement != null && range.endOffset != endElement.textRange.startOffset) {
            TextRange.create(range.startOffset, endElement.textRange.endOffset)
        } else {
            range
        }

        val commonParent = findCommonElement(file, effectiveRange)
        val commonRange = commonParent?.textRange ?: effectiveRange

        // When the range covers the whole common shell element, its end is pulled back to the
        // start of that element's last leaf, if isNonNullToken accepts it, so the closing token
        // stays outside the range.
        if (commonParent != null && commonParent.isShellElement() && effectiveRange.contains(commonRange)) {
            val endLeaf = commonParent.lastChild?.getLastLeafDirect()?.takeIf { BashPsiUtilsKt.isNonNullToken(it) }
            val correctedEnd = endLeaf?.textRange?.startOffset

            return if (correctedEnd != null) {
                TextRange.create(effectiveRange.startOffset, correctedEnd)
            } else {
                effectiveRange
            }
        }

        var current = file.findElementAt(effectiveRange.startOffset) ?: return effectiveRange

        do {
            val parent = PsiTreeUtil.getNonStrictParentOfType(
                current,
                BashCommandElement::class.java,
                ReferenceHostLeaf::class.java,
                WordElement::class.java,
                SymbolsOwner::class.java,
                FunctionBody::class.java,
                BashArithmeticElement::class.java,
                ShellElementContainer::class.java,
                ShellBlockHolder::class.java,
                BashFile::class.java
            ) ?: return effectiveRange

            val parentRange = parent.textRange
            // Only when the leaf after the ancestor passes isNonNullToken may the range reach one
            // character past the ancestor.
            val elementAfterParent = BashPsiUtilsKt.isNonNullToken(parent.nextLeaf())

            if (parent.isShellElement() && parentRange.contains(commonRange) && effectiveRange.contains(parentRange)) {
                return effectiveRange
            }

            if (
                parentRange.contains(effectiveRange) || elementAfterParent && parentRange.grown(1).contains(effectiveRange)
            ) {
                return parentRange
            }

            // Each pass starts above the ancestor just tested, so the loop stops once no matching
            // ancestor is left or one covers the range.
            current = parent.parent ?: return effectiveRange
        } while (true)
    }

    private fun PsiElement.isShellElement(): Boolean {
        return this is WordElement
                || this is BashNamedElement3
                || this is ShellWord
                || this is SymbolsOwner
                || this is FunctionBody
                || this is BashArithmeticElement
                || this is ShellElementContainer
                || this is ShellBlockHolder
                || this is BashFile
    }

    private fun findCommonElement(file: PsiFile, range: TextRange): PsiElement? {
        // The ends are the leaves at the first character and at the last character inside the
        // range (endOffset - 1). Skippable leaves are stepped over inward, falling back to the
        // original leaf when nothing else is found.
        val firstLeaf = file.findElementAt(range.startOffset) ?: return null
        val firstParameter = if (BashPsiUtilsKt.isSkippable(firstLeaf)) {
            firstLeaf.nextLeafs.dropWhile { BashPsiUtilsKt.isSkippable(it) }.firstOrNull() ?: firstLeaf
        } else firstLeaf

        val lastLeaf = file.findElementAt(range.endOffset - 1) ?: return null
        val lastParameter = if (BashPsiUtilsKt.isSkippable(lastLeaf)) {
            lastLeaf.prevLeafs.dropWhile { BashPsiUtilsKt.isSkippable(it) }.firstOrNull() ?: lastLeaf
        } else lastLeaf

        // Any ancestor that fails isShellElement yields null, and expandRange then works from the
        // range itself.
        val commonParent = PsiTreeUtil.findCommonParent(firstParameter, lastParameter)?.takeIf { it.isShellElement() }
        return commonParent
    }
}
