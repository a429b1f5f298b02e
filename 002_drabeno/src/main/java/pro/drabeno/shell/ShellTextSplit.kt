/*
 * Splits shell PSI elements into TextSegment ranges, each paired with the text of the element
 * before it. Entry points either return one segment over the whole inner or content range, or trim
 * outer delimiters or a trailing terminator from the children and hand them to collectTextRanges
 * with a token set of separators and whitespace.
 */
package pro.drabeno.shell

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.TokenType
import com.intellij.psi.tree.TokenSet
import com.intellij.psi.util.elementType
import com.intellij.psi.util.siblings
import pro.drabeno.NamedDeclaration
import pro.drabeno.PsiTreeHelper2
import pro.drabeno.ShellCompoundElement
import pro.drabeno.ShellScriptElements
import pro.drabeno.ShellTokenTypes
import kotlin.math.min

/**
 * With a trailing separator the element is not split, and one segment covers its inner range.
 */
internal fun splitWordRanges(element: ShellCompoundElement): List<TextSegment> {
    if (element.hasTrailingSeparator()) {
        val s = element.innerRange()
        return listOf(TextSegment(s, "", ""))
    }

    return splitCommandRanges(element)
}

/**
 * Hosts that are invalid, or neither single-segment nor ShellScriptElements, yield an empty list.
 */
internal fun splitStatementRanges(host: NamedDeclaration): List<TextSegment> {
    if (!host.isValidHost()) {
        return emptyList()
    }

    if (host.isSingleSegment()) {
        val s = host.contentRange()
        return listOf(TextSegment(s, "", ""))
    }

    if (host is ShellScriptElements) {
        return splitNodeRanges(host)
    }


    return emptyList()
}

private fun splitNodeRanges(node: ShellScriptElements): List<TextSegment> {
    var elements = (node.firstChild?.siblings()?.toMutableList() ?: mutableListOf())

    // Only the first and last children are checked, so delimiters elsewhere are treated as
    // ordinary elements.
    if (elements.firstOrNull()?.let { PsiTreeHelper2.isOfType(it, ShellTokenTypes.OPENING_DELIMITER) } == true) {
        elements.removeAt(0)
    }

    if (elements.lastOrNull()?.let { PsiTreeHelper2.isOfType(it, ShellTokenTypes.CLOSING_DELIMITER) } == true) {
        elements.removeAt(elements.lastIndex)
    }

    val fullRange = node.contentRange()

    val result =
        collectTextRanges(
            elements,
            fullRange,
            TokenSet.create(ShellTokenTypes.NODE_SEPARATOR, ShellTokenTypes.SEPARATOR, TokenType.WHITE_SPACE),
            "",
            mutableListOf()
        )

    return result
}

private fun splitCommandRanges(element: ShellCompoundElement): List<TextSegment> {
    var elements = (element.firstChild?.siblings()?.toMutableList() ?: mutableListOf())

    // Unlike splitNodeRanges, no leading delimiter is removed here.
    if (elements.lastOrNull()?.let { PsiTreeHelper2.isOfType(it, ShellTokenTypes.TRAILING_TERMINATOR) } == true) {
        elements.removeAt(elements.lastIndex)
    }


    val fullRange = element.innerRange()

    val result =
        collectTextRanges(
            elements,
            fullRange,
            TokenSet.create(
                ShellTokenTypes.WORD_SEPARATOR,
                ShellTokenTypes.COMMAND_SEPARATOR,
                ShellTokenTypes.SEPARATOR,
                TokenType.WHITE_SPACE
            ),
            "",
            mutableListOf()
        )

    return result
}

// Walks the child elements: each run of skipped tokens becomes one range, every other element
// is carried over as the text of the following segment.
private fun collectTextRanges(
    elements: List<PsiElement>,
    fullRange: TextRange,
    skipTokens: TokenSet,
    indentPrefix: String,
    parts: MutableList<TextSegment>
): List<TextSegment> {
    var curElements = elements
    var prefix = indentPrefix

    while (true) {
        // Only true when no child remained, giving one segment over fullRange with the incoming
        // prefix.
        if (curElements.isEmpty() && parts.isEmpty()) {
            parts.add(TextSegment(fullRange, prefix, ""))
        }

        if (curElements.isEmpty()) {
            break
        }

        val element = curElements[0]
        val rest = curElements.subList(1, curElements.size)

        val startOffset = element.startOffsetInParent

        if (skipTokens.contains(element.elementType)) {
            // Counts the skip tokens right after this one, so curElements[skipCount] is the run's
            // last token; for [A, ws, ws, B] at the first ws, skipCount is 1.
            val skipCount = rest.asSequence().takeWhile { skipTokens.contains(it.elementType) }.count()

            val skippedElement = curElements[skipCount]
            val trailingRest = rest.subList(skipCount, rest.size)

            // The range spans the whole run, with its end clamped to fullRange.endOffset.
            parts.add(
                TextSegment(
                    TextRange(
                        startOffset,
                        min(skippedElement.startOffsetInParent + skippedElement.textLength, fullRange.endOffset)
                    ),
                    prefix,
                    ""
                )
            )
            prefix = ""
            curElements = trailingRest

        } else {
            // A zero-length marker goes before a non-skip element when earlier text is pending or
            // nothing has been emitted yet.
            if (prefix.isNotEmpty() || (prefix.isEmpty() && parts.isEmpty())) {
                parts.add(TextSegment(TextRange.from(startOffset, 0), prefix, ""))
            }

            prefix = element.text

            // The last element's text is flushed at its end, so [A, ws, ws, B] gives an empty
            // segment at A, the whitespace run with prefix A, then an empty segment after B with
            // prefix B.
            if (rest.isEmpty()) {
                val indentEnd = min(startOffset + element.textLength, fullRange.endOffset)
                parts.add(TextSegment(TextRange.from(indentEnd, 0), prefix, ""))
            }
            curElements = rest
        }
    }

    return parts
}
