package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType

class BashLexer(
        private val isZsh: Boolean
) : LexerBase() {

    private lateinit var chars: CharReader
    private var tokenType: IElementType? = null
    private var tokenEnd: Int = 0
    private val lexerState = LexerState()

    // Reads quotes, parentheses, pipes, separators and redirections; returns false if c starts none of them.
    private fun readRegularToken(c: Int): Boolean {
        // A double quote is handled before the character switch, so '"' never reaches any branch
        // below.
        if (readOpenDoubleQuote(c)) {
            return true
        }
        when (c.toChar()) {
            // brackets
            ')' -> {
                if ((lexerState._currentState and 13510799083438080L) != 0L) {
                    // increments the counter held in bits 40..47 of _currentCount
                    val count = ((lexerState._currentCount shr 40) and 0xFFL).toInt().toByte()
                    // Only bits 40..47 are replaced and the rest of _currentCount is kept. For
                    // example, a count of 3 becomes 4, stored as 0x04 shl 40. The count is kept as
                    // a byte, so 127 plus one wraps to -128.
                    lexerState._currentCount = (lexerState._currentCount and (0xFFL shl 40).inv()) or (((count + 1).toByte().toLong() and 0xFFL) shl 40)
                }
                tokenType = ShellTokenTypes.RIGHT_PAREN
                return true
            }
            '(' -> {
                // "((" is only recognised when none of the 4612 state bits are set. The second '('
                // is consumed here, so tokenEnd moves past both characters.
                if ((lexerState._currentState and 4612L) == 0L && chars.read('(')) {
                    tokenType = ShellTokenTypes.LEFT_DOUBLE_PAREN
                    tokenEnd = chars.index
                    lexerState.popIfAnyState(13510799083438080L)
                    lexerState.pushState(256L)
                    return true
                }
                if ((lexerState._currentState and 1125899940397056L) != 0L) {
                    tokenType = ShellTokenTypes.LEFT_PAREN
                    if (isZsh) {
                        lexerState._currentFlags = lexerState._currentFlags or 256
                    }
                    return true
                }
                val state = lexerState._currentState
                val flags = lexerState._currentFlags
                val count = ((lexerState._currentCount shr 40) and 0xFFL).toInt().toByte()
                // decides whether this parenthesis opens a new subshell
                val opensSubshell = when {
                    isZsh && (state and 1125899940397056L) != 0L && (flags and 256) == 256 -> count > 0
                    isZsh && (state and 1125899940397056L) != 0L && (flags and 8) == 8 && (flags and 1024) == 1024 -> true
                    isZsh && state == 9007199254740992L -> true
                    isZsh && state == 4503599627370496L -> true
                    isZsh && c == '{'.code && (flags and 256) == 256 -> true
                    isZsh && c == '{'.code && (flags and 1024) == 1024 -> true
                    c == '{'.code && (flags and 8) == 8 -> true
                    (state and 13510799083438080L) != 0L -> count > 0
                    else -> (state == 0L || (state and 1126630059672610L) != 0L) && count.toInt() == 0
                }
                // An empty pair such as "( )" does not push the subshell state, because only
                // whitespace may stand before the ')'.
                if (opensSubshell && !chars.lookAheadNonWhitespace(')'.code, 1)) {
                    lexerState.popIfAnyState(13510799083438080L)
                    lexerState.pushState(8388608L)
                }
                tokenType = ShellTokenTypes.LEFT_PAREN
                // In zsh, an empty pair pushes an extra state only when whitespace, a newline, ';'
                // or -4 comes before it.
                if (isZsh && chars.lookAheadNonWhitespace(')'.code, 1)) {
                    val previous = chars.lookBehindNonWhitespace(1)
                    if (previous == ' '.code || previous == '\t'.code || previous == '\n'.code || previous == -4 || previous == ';'.code) {
                        lexerState.pushState(9007199254740992L)
                    }
                }
                return true
            }

            ';' -> if (readCaseSeparator()) {
                return true
            } else {
                lexerState.popIfState(1073741824L)
                lexerState.popWhileAnyState(1125942353211480L)
                // A semicolon resets both byte counters, bits 40..47 and 48..55, while the shared
                // tail below only resets the first.
                lexerState._currentCount = lexerState._currentCount and (0xFFL shl 40).inv()
                lexerState._currentFlags = lexerState._currentFlags and 1024.inv()
                lexerState._currentCount = lexerState._currentCount and (0xFFL shl 48).inv()
                tokenType = ShellTokenTypes.SEMICOLON
                tokenEnd = chars.index
                return true
            }

            '<' -> {
                if (chars.read('<')) {
                    // '-' is tested before a second '<', so "<<-" and "<<" both give
                    // HEREDOC_MARKER but push different states, and "<<<" gives a here-string.
                    if (chars.read('-')) {
                        tokenType = ShellTokenTypes.HEREDOC_MARKER
                        tokenEnd = chars.index
                        lexerState.pushState(4194304L)
                    } else if (chars.read('<')) {
                        tokenType = ShellTokenTypes.HERE_STRING
                        tokenEnd = chars.index
                        lexerState.pushState(1073741824L)
                    } else {
                        tokenType = ShellTokenTypes.HEREDOC_MARKER
                        tokenEnd = chars.index
                        lexerState.pushState(16384L)
                    }
                } else if (chars.read('>')) {
                    tokenType = ShellTokenTypes.REDIRECT_LESS_GREATER
                    tokenEnd = chars.index
                    lexerState.pushState(1073741824L)
                } else if (chars.read('&')) {
                    tokenType = ShellTokenTypes.REDIRECT_LESS_AMP
                    tokenEnd = chars.index
                    lexerState.pushState(1073741824L)
                } else if (chars.read('(')) {
                    tokenType = ShellTokenTypes.INPUT_PROCESS_SUBSTITUTION
                    tokenEnd = chars.index
                    lexerState.pushState(8388608L)
                } else {
                    tokenType = ShellTokenTypes.REDIRECT_LESS
                    lexerState.pushState(1073741824L)
                }
                return true
            }

            '>' -> {
                if (chars.read('>')) {
                    tokenType = ShellTokenTypes.REDIRECT_APPEND
                    tokenEnd = chars.index
                    lexerState.pushState(1073741824L)
                } else if (chars.read('&')) {
                    tokenType = ShellTokenTypes.REDIRECT_GREATER_AMP
                    tokenEnd = chars.index
                    lexerState.pushState(1073741824L)
                } else if (chars.read('|')) {
                    tokenType = ShellTokenTypes.REDIRECT_CLOBBER
                    tokenEnd = chars.index
                    lexerState.pushState(1073741824L)
                } else if (chars.read('(')) {
                    tokenType = ShellTokenTypes.OUTPUT_PROCESS_SUBSTITUTION
                    tokenEnd = chars.index
                    lexerState.pushState(8388608L)
                } else {
                    tokenType = ShellTokenTypes.REDIRECT_GREATER
                    lexerState.pushState(1073741824L)
                }
                return true
            }

            '\'' -> {
                readRawString()
                return true
            }
            '&' -> if (chars.read('&')) {
                tokenType = ShellTokenTypes.AND_AND
            } else if (chars.read('>')) {
                tokenType = if (chars.read('>')) ShellTokenTypes.REDIRECT_AMP_APPEND else ShellTokenTypes.REDIRECT_AMP_GREATER
                lexerState.pushState(1073741824L)
                tokenEnd = chars.index
                return true
            } else if (isZsh && (chars.read('|') || chars.read('!'))) {
                tokenType = ShellTokenTypes.AMP_DISOWN
            } else {
                tokenType = ShellTokenTypes.AMP
            }

            '|' -> if (chars.read('|')) {
                tokenType = ShellTokenTypes.OR_OR
            } else if (chars.read('&')) {
                tokenType = ShellTokenTypes.PIPE_AMP
            } else {
                tokenType = ShellTokenTypes.PIPE
            }

            '`' -> {
                readBackQuoteToken()
                return true
            }
            else -> return false
        }
        // ends the current command: leaves its states, resets the counter in bits 40..47 and clears flag 1024
        lexerState.popWhileAnyState(1125942353211480L)
        lexerState._currentCount = lexerState._currentCount and (0xFFL shl 40).inv()
        lexerState._currentFlags = lexerState._currentFlags and 1024.inv()
        tokenEnd = chars.index
        return true
    }
}
