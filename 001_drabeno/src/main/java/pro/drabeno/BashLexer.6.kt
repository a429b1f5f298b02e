package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType

// Reads heredoc content and checks whether the current line or the next line ends the heredoc.
class BashLexer : LexerBase() {
    private lateinit var chars: CharCursor
    private var tokenType: IElementType? = null
    private var tokenEnd = 0
    private val lexerState = ParserBuilderState()

    private fun advanceHeredocContent(i: Int) {
        assert(chars.index > 0) { decode(17415, -8858) }
        assert((lexerState._currentState and STATE_HEREDOC_CONTENT_MASK) != 0L) { decode(17416, 31984) }
        // the heredoc being read is the first entry of the second-to-last heredoc list
        val info = lexerState._heredocs[lexerState._heredocs.size - 2][0]
        // The end-marker check comes first, so a line that matches the marker becomes HEREDOC_END
        // even if it contains '$' or '`'.
        if (currentLineIsHeredocEnd(info)) {
            tokenType = BashTokenTypes.HEREDOC_END
            tokenEnd = chars.nextUntil(BashCharClasses.getHeredocEndTokenSet())
            // Leaving the heredoc pops the lexer state and drops the first pending entry of the
            // last heredoc list.
            lexerState.popStateInternal()
            lexerState._heredocs[lexerState._heredocs.size - 1]?.removeAt(0)
            return
        }
        if (info.allowSubstitutions)
            if (i == '$'.code) {
                // If readDollarToken returns false, the '$' is read as plain content below.
                if (readDollarToken()) return
            } else if (i == '`'.code) {
                readBackQuoteToken()
                return
            }

        if (chars.current() == '\n'.code) {
            if (nextLineIsHeredocEnd(info)) {
                tokenType = info.contentElementType
                tokenEnd = chars.index
                return
            }
        }

        // Reads whole lines, stopping at '$', '`', -4 or -2 when substitutions are allowed, and
        // after any newline that is followed by an end-marker line.
        while (true) {
            if (info.allowSubstitutions) {
                chars.nextIfCurrentEscaped()
                chars.nextWhileIgnoreEscape { it != '\n'.code && it != '$'.code && it != '`'.code && it != -4 && it != -2 }
            } else {
                chars.nextUntil(BashCharClasses.getIsLineFeedContEofSet())
            }
            if (chars.peek('\n'.code) && chars.hasNext()) {
                chars.next()
                if (nextLineIsHeredocEnd(info)) {
                    break
                } else continue
            } else break
        }
        tokenType = info.contentElementType
        tokenEnd = chars.index
    }

    private fun currentLineIsHeredocEnd(info: HeredocInfo): Boolean {
        val i = chars.index
        val token = readUntilLineEnd()
        // Restoring the index makes this check a lookahead that consumes nothing.
        chars.setIndex(i)
        // Trailing backticks are ignored when matching the end marker.
        return info.isValidEndMarker(token.trimEnd('`'))
    }

    private fun readUntilLineEnd(): CharSequence {
        val start = chars.index
        val end = chars.nextUntil(BashCharClasses.getIsLineFeedContEofSet()) + 1
        return chars.subSequence(start, end)
    }

    private fun nextLineIsHeredocEnd(info: HeredocInfo): Boolean {
        // With no more input there is no next line to test.
        if (!chars.hasNext()) return false
        val i = chars.index
        while (chars.hasNext()) {
            val c = chars.current()
            if (c != '\n'.code
                    && c != -4
                    && c != -2
            ) {
                chars.next()
                continue
            }
            break
        }
        if (chars.current() == '\n'.code && chars.hasNext()) {
            chars.next()
        }
        val line = readUntilLineEnd()
        chars.setIndex(i)
        return info.isValidEndMarker(line.trimEnd('`'))
    }

    companion object {
        private const val STATE_HEREDOC_CONTENT_MASK = 274877939712L
    }
}
