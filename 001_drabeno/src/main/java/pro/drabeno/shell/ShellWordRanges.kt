/*
 * Turns a shell fragment, or a word that is a valid injection host, into a list of ShellRange
 * values. Complete fragments and plain words give a single range. Otherwise the children are
 * listed, and a leading group start and a trailing group or fragment end token are removed.
 * splitRanges then cuts what remains at runs of separator or whitespace tokens, passing the text
 * of the preceding non-separator element as each range's second argument.
 */
package pro.drabeno.shell

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.psi.TokenType
import com.intellij.psi.tree.TokenSet
import com.intellij.psi.util.elementType
import com.intellij.psi.util.siblings
import pro.drabeno.BashElementGroup
import pro.drabeno.BashElementTypes
import pro.drabeno.ShellFragment
import pro.drabeno.WordElement
import pro.drabeno.hasTokenType
import pro.drabeno.isPlain

object ShellWordRanges {

    @JvmStatic
    fun collectRanges(fragment: ShellFragment): List<ShellRange> {
        if (fragment.isComplete()) {
            return listOf(ShellRange(fragment.range, "", ""))
        }

        return collectLeadingRanges(fragment)
    }

    @JvmStatic
    fun collectHostRanges(word: WordElement): List<ShellRange> {
        // Invalid hosts, and non-plain words that are not BashElementGroup, get no ranges.
        if (word !is PsiLanguageInjectionHost || word.isValidHost.not()) return emptyList()

        if (word.isPlain) {
            return listOf(ShellRange(word.innerRange, "", ""))
        }

        return if (word is BashElementGroup) collectFragmentRanges(word) else emptyList()
    }

    private fun collectFragmentRanges(group: BashElementGroup): List<ShellRange> {
        val leading = group.firstChild?.siblings()?.toMutableList() ?: mutableListOf()

        if (leading.firstOrNull()?.hasTokenType(BashElementTypes.GROUP_START) == true) {
            leading.removeAt(0)
        }

        if (leading.lastOrNull()?.hasTokenType(BashElementTypes.GROUP_END) == true) {
            leading.removeAt(leading.lastIndex)
        }

        return splitRanges(leading, group.innerRange, TokenSet.create(BashElementTypes.GROUP_SEPARATOR, BashElementTypes.SEPARATOR, TokenType.WHITE_SPACE), "", mutableListOf())
    }

    private fun collectLeadingRanges(fragment: ShellFragment): List<ShellRange> {
        val leading = fragment.firstChild?.siblings()?.toMutableList() ?: mutableListOf()

        // Only a trailing FRAGMENT_END is dropped here; the first child is kept whatever its type.
        if (leading.lastOrNull()?.hasTokenType(BashElementTypes.FRAGMENT_END) == true) {
            leading.removeAt(leading.lastIndex)
        }

        return splitRanges(leading, fragment.range, TokenSet.create(BashElementTypes.FRAGMENT_SEPARATOR, BashElementTypes.FRAGMENT_DELIMITER, BashElementTypes.SEPARATOR, TokenType.WHITE_SPACE), "", mutableListOf())
    }

    // Splits the children at runs of separator tokens into ranges relative to the parent element.
    private fun splitRanges(elements: List<PsiElement>, range: TextRange, separators: TokenSet, prefix: String, result: MutableList<ShellRange>): List<ShellRange> {
        var remaining = elements
        var pending = prefix
        while (true) {
            // With no elements at all, one range spanning the whole parent range, carrying the
            // prefix, is produced before returning.
            if (remaining.isEmpty() && result.isEmpty()) {
                result.add(ShellRange(range, pending, ""))
            }

            val element = remaining.firstOrNull() ?: return result
            val rest = remaining.subList(1, remaining.size)

            val startOffsetInParent = element.startOffsetInParent

            if (separators.contains(element.elementType)) {
                // count is the number of separators directly after this one, so remaining[count]
                // is the last of the run; for separators at indices 0..2, count is 2.
                val count = rest.asSequence().takeWhile { separators.contains(it.elementType) }.count()

                val lastSeparator = remaining[count]
                val afterSeparators = rest.subList(count, rest.size)

                // One range covers the whole separator run, clipped to the parent range's end, and
                // takes the pending text, which is then reset.
                val endOffset = minOf(
                    lastSeparator.startOffsetInParent + lastSeparator.textLength,
                    range.endOffset
                )

                result.add(ShellRange(TextRange(startOffsetInParent, endOffset), pending, ""))
                remaining = afterSeparators
                pending = ""
                continue
            }

            // A zero-length marker at the element start is added before the first element, or when
            // a non-separator's text is still pending.
            if (pending.isNotEmpty() || result.isEmpty()) {
                result.add(ShellRange(TextRange.from(startOffsetInParent, 0), pending, ""))
            }

            val text = element.text

            // The last element closes with a zero-length marker at its end carrying its own text;
            // children a 0..1, space 1..2 and b 2..3 give 0..0 with "", 1..2 with "a" and 3..3
            // with "b".
            if (rest.isEmpty()) {
                val endOffset = minOf(
                    startOffsetInParent + element.textLength,
                    range.endOffset
                )

                result.add(ShellRange(TextRange.from(endOffset, 0), text, ""))
            }

            remaining = rest
            pending = text
        }
    }
}
