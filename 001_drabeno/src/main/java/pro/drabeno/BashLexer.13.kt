package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType

class BashLexer() : LexerBase() {
    private val lexerState: LexerState
    private var tokenType: IElementType? = null
    private lateinit var chars: TextBuffer

    private fun isWordStart(c: Int): Boolean {
        try {
            // A code of -4 never starts a word.
            if (c == -4) return false
            // The state masks select the lexer states in which the character starts a word.
            when (c.toChar()) {
                '`', '"' -> return false

                '\'' -> return (lexerState._currentState == 1L)

                '\r', '\n', '\t', ' ', '|', '&', ';', '<', '>', '(', ')', '+' -> return ((lexerState._currentState and 786433L) != 0L)
                '#' -> {
                    val currentState = lexerState._currentState
                    // State 0 never lets '#' start a word; in other states it does only when no
                    // bit of the mask is set.
                    return currentState != 0L && (currentState and 14637437246520446L) == 0L
                }

                '$' -> {
                    if (lexerState._currentState == 1L) {
                        val nextChar = chars.peek()
                        // In state 1, a '$' followed by a name character or one of !#$*-?@ does
                        // not start a word; any other next character, or any other state, makes it
                        // start one.
                        if (nextChar == '_'.code || nextChar in ('a'.code..'z'.code) || nextChar in ('A'.code..'Z'.code) || nextChar in ('0'.code..'9'.code) ||
                            nextChar == '!'.code || nextChar == '#'.code || nextChar == '$'.code || nextChar == '*'.code ||
                            nextChar == '-'.code || nextChar == '?'.code || nextChar == '@'.code
                        ) {
                            return false
                        }
                    }
                    return true
                }
                '-' -> return ((lexerState._currentState and 791045L) != 0L)
                else -> return true
            }
        } catch (e: IllegalStateException) {
            throw rethrow(e)
        }
    }

    /**
     * Returns true only for a backquote or a double quote.
     */
    private fun advanceDoubleQuotedString(c: Int): Boolean {
        when (c.toChar()) {
            '`' -> {
                readBackQuoteToken()

                // Increment the byte counters at bits 40 and 48, wrapping at 256.
                lexerState._currentCount = (lexerState._currentCount and (0xffL shl 40).inv()) or (((lexerState._currentCount shr 40 and 0xffL) + 1 and 0xffL) shl 40)
                lexerState._currentCount = (lexerState._currentCount and (0xffL shl 48).inv()) or (((lexerState._currentCount shr 48 and 0xffL) + 1 and 0xffL) shl 48)
                return true
            }
            '"' -> {
                tokenType = ShellTokenTypes.Id
                lexerState.popStateInternal()

                // When the state left after the pop is 134217728, it is popped too and the byte at
                // bit 40 and flag 1024 are cleared instead of incremented.
                if (lexerState._currentState == 134217728L) {
                    lexerState.popStateInternal()
                    lexerState._currentCount = (lexerState._currentCount and (0xffL shl 40).inv()) or (0L shl 40)
                    lexerState._currentFlags = lexerState._currentFlags and 1024.inv()
                } else {
                    // Each byte wraps on its own, so 255 becomes 0 without carrying into the next
                    // byte.
                    lexerState._currentCount = (lexerState._currentCount and (0xffL shl 40).inv()) or (((lexerState._currentCount shr 40 and 0xffL) + 1 and 0xffL) shl 40)
                    lexerState._currentCount = (lexerState._currentCount and (0xffL shl 48).inv()) or (((lexerState._currentCount shr 48 and 0xffL) + 1 and 0xffL) shl 48)
                }
                return true
            }
            else -> return false
        }
    }

    companion object {
        private val tokenNames: Array<String>
        private val tokenNames2: Array<String>
    }
}
