package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType

class BashLexer() : LexerBase() {
    private lateinit var chars: TextBuffer
    private var tokenType: IElementType? = null
    private val lexerState: LexerState = LexerState()

    private var tokenEnd = 0

    private fun readHeredocMarkers(c: Int) {
        // a line end or the end of input finishes the list of markers
        if (c == '\n'.code || c == -2) {
            lexerState.popStateInternal()
            tokenType = ShellTokenTypes.LINEFEED
            return
        }
        if (c == '&'.code) {
            lexerState.popStateInternal()
            tokenType = ShellTokenTypes.AMP
            return
        }
        tokenType = ShellTokenTypes.HEREDOC_MARKER_TAG
        // passed along with the marker: whether the lexer state is exactly 4194304
        val markerFlag = lexerState._currentState == 4194304L
        val start = chars.index
        var singleQuotes = 0
        var doubleQuotes = 0
        when (c) {
            '"'.code -> doubleQuotes++
            '\''.code -> singleQuotes++
        }
        chars.nextIfCurrentEscaped()
        tokenEnd = chars.nextWhileIgnoreEscape { next ->
            when (next) {
                '\''.code -> if (doubleQuotes % 2 == 0) singleQuotes++
                '"'.code -> if (singleQuotes % 2 == 0) doubleQuotes++
            }
            // Whitespace ends the marker only while no quote is open. A quote inside the other
            // kind of quote is not counted. -2 always stops the scan.
            next != -2 && (singleQuotes % 2 == 1 || doubleQuotes % 2 == 1 || !Character.isWhitespace(next))
        }
        lexerState.popStateInternal()
        // The marker text runs from start through tokenEnd inclusive.
        lexerState.addHeredoc(HeredocMarker(chars.subSequence(start, tokenEnd + 1).toString(), markerFlag))
    }

    private fun advanceParamExpansionAny(c: Int): Boolean {
        return if (c == '}'.code) {
            lexerState.popStateInternal()
            // increment the byte counter kept in bits 40..47 of the state
            val parenCount = (lexerState._currentCount shr 40 and 0xFFL).toByte()
            // Clear the eight bits, then OR in the incremented byte. Masking with 0xFF keeps a
            // wrap (255 becomes 0) from spilling into bit 48, e.g. 0x05 becomes 0x06.
            lexerState._currentCount = lexerState._currentCount and (0xFFL shl 40).inv() or
                    (((parenCount + 1).toByte().toLong() and 0xFFL) shl 40)
            // increment the byte counter kept in bits 48..55 of the state
            val bracketCount = (lexerState._currentCount shr 48 and 0xFFL).toByte()
            lexerState._currentCount = lexerState._currentCount and (0xFFL shl 48).inv() or
                    (((bracketCount + 1).toByte().toLong() and 0xFFL) shl 48)
            tokenType = ShellTokenTypes.RIGHT_CURLY
            true
        } else {
            false
        }
    }
}
