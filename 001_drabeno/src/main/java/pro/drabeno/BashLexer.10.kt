package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType

class BashLexer() : LexerBase() {
    private var tokenType: IElementType? = null

    private var tokenEnd: Int = 0

    private var chars: TextBuffer = TextBuffer("")

    private val lexerState = LexerState()

    // ---- token readers ----------------------------------------------------------------------------------------------

    /**
     * open quote beginning one of the quote expressions
     *
     * @param c first character of the expression
     * @return true if `c` is a beginning a quoted statement
     */
    private fun readOpenDoubleQuote(c: Int): Boolean = when {
        // state 1: inside a double-quoted string
        lexerState._currentState == 1L -> false

        // Because of short-circuit evaluation, the quote is only read after a '$'.
        c == '$'.toInt() && chars.read('"') -> {
            lexerState.pushState(1L)
            tokenType = ShellTokenTypes.DOLLAR_STRING_BEGIN
            // The token end is taken after the quote has been read, so the token covers both
            // characters.
            tokenEnd = chars.index
            true
        }

        c == '"'.toInt() -> {
            lexerState.pushState(1L)
            tokenType = ShellTokenTypes.STRING_BEGIN
            true
        }

        else -> false
    }

    /**
     * read token for a lexer state inside a regular expression
     *
     * @param c first character for the token
     * @return true if the token has been detected
     */
    private fun advanceRegExp(c: Int): Boolean {
        // flag bit 1: inline, byte 0 of the count: parenthesis level, byte 1 of the count: bracket level
        val isInline = lexerState._currentFlags and 1 == 1
        // inside a bracket expression, not counting its closing ']'
        val symbolFollows = isInline && c != ']'.toInt() && (lexerState._currentCount shr 8 and 0xffL).toByte() > 0
        // -2 is handled like '\n'
        val isWhiteSpace = c == ' '.toInt() || c == '\t'.toInt() || c == '\n'.toInt() || c == -2

        // whitespace is not allowed inline; therefore inline regex is that end
        if (isWhiteSpace && isInline) {
            // Whitespace ends an inline regex only at parenthesis level zero or below; inside
            // parentheses it stays part of the expression.
            if ((lexerState._currentCount and 0xffL).toByte() <= 0) {
                lexerState.popStateInternal()
                // Clears the parenthesis byte of the count that is current after the pop, leaving
                // the bracket byte untouched.
                lexerState._currentCount = lexerState._currentCount and 0xffL.inv()
            }
        }

        if (c == '\n'.toInt() || c == -2) {
            readLineFeed()
        } else if (isWhiteSpace) {
            readWhitespace()
        } else {
            // set inline after the comparisons above
            if (!isInline) {
                // The flag is set only after the whitespace checks, so whitespace before the first
                // regex character does not end the regex.
                lexerState._currentFlags = lexerState._currentFlags or 1
            }

            if (c == '('.toInt()) {
                val parenthesisLevel = (lexerState._currentCount and 0xffL).toByte()
                // The parenthesis level is the low byte of the count, e.g. count 0x0102 becomes
                // 0x0103. Level 127 wraps to -128 when read back as a byte.
                lexerState._currentCount = lexerState._currentCount and 0xffL.inv() or ((parenthesisLevel + 1).toLong() and 0xffL)
                tokenType = ShellTokenTypes.OPEN_BRACKET
                return true
            } else if (c == ')'.toInt()) {
                val parenthesisLevel = (lexerState._currentCount and 0xffL).toByte()
                // An unmatched ')' leaves the regex state but is still emitted as a bracket token.
                if (parenthesisLevel <= 0) {
                    lexerState.popStateInternal()
                } else {
                    lexerState._currentCount = lexerState._currentCount and 0xffL.inv() or ((parenthesisLevel - 1).toLong() and 0xffL)
                }
                tokenType = ShellTokenTypes.CLOSE_BRACKET
                return true
            } else if (readOpenDoubleQuote(c)) {
                return true
            } else if (c == '\''.toInt()) {
                // Returning false leaves single quotes, '$' expansions and backticks to the other
                // readers.
                return false
            } else if (c == '$'.toInt() &&
                        chars.peek().let { it != ')'.toInt() && it != ' '.toInt() }
            ) {
                return false
            } else if (c == '`'.toInt()) {
                return false
            }
            // a dash directly after a dash inside a bracket expression
            else if (symbolFollows && chars.lookBehind(1, '-'.toInt())) {
                tokenType = ShellTokenTypes.WORD
                return true
            }

            when (c.toChar()) {
                '-' -> if (symbolFollows) {
                    tokenType = ShellTokenTypes.WORD
                    return true
                }
                '.' -> {
                    // Outside a bracket expression '.' is the any-character operator; inside one
                    // it is literal.
                    tokenType = if (symbolFollows) ShellTokenTypes.WORD else ShellTokenTypes.dot
                    return true
                }
                '!', '^', '=', ':' -> {
                    tokenType = ShellTokenTypes.WORD
                    return true
                }
                '[' -> {
                    val bracketLevel = (lexerState._currentCount shr 8 and 0xffL).toByte()
                    // The bracket level is in bits 8 to 15, e.g. count 0x0003 becomes 0x0103.
                    lexerState._currentCount = lexerState._currentCount and (0xffL shl 8).inv() or (((bracketLevel + 1).toLong() and 0xffL) shl 8)
                    tokenType = ShellTokenTypes.OPEN_BRACE
                    return true
                }
                ']' -> {
                    val bracketLevel = (lexerState._currentCount shr 8 and 0xffL).toByte()
                    // A ']' at level zero stores 0xff, which reads back as -1, so later characters
                    // are not treated as inside a bracket expression.
                    lexerState._currentCount = lexerState._currentCount and (0xffL shl 8).inv() or (((bracketLevel - 1).toLong() and 0xffL) shl 8)
                    tokenType = ShellTokenTypes.CLOSE_BRACE
                    return true
                }
            }

            // operators only apply once inline and outside of bracket expressions
            if (isInline && !symbolFollows) {
                when (c.toChar()) {
                    '*' -> {
                        tokenType = ShellTokenTypes.STAR
                        return true
                    }
                    '+' -> {
                        tokenType = ShellTokenTypes.PLUS
                        return true
                    }
                    '?' -> {
                        tokenType = ShellTokenTypes.QUESTION_MARK
                        return true
                    }
                    '|' -> {
                        tokenType = ShellTokenTypes.PIPE
                        return true
                    }
                }
            }

            chars.nextIfCurrentEscaped()

            // The word runs until a regex or shell metacharacter or the end of input. '-' stops it
            // only inside a bracket expression.
            loop@ while (true) {
                when (chars.peekEscaped().toChar()) {
                    '\t', '\n', ' ',
                    '!', '"', '$', '&', '\'',
                    '(', ')', '*', '+', '.',
                    ':', ';', '<', '=', '>', '?',
                    '[', ']', '^', '`', '|' -> break@loop
                    '-' -> if (symbolFollows) break@loop
                }

                if (chars.hasNext()) {
                    chars.nextEscaped()
                } else {
                    break
                }
            }
            tokenType = ShellTokenTypes.WORD
            tokenEnd = chars.index
            return true
        }

        // whitespace inside parentheses is part of the expression
        if ((lexerState._currentCount and 0xffL).toByte() > 0) {
            // Whitespace inside parentheses becomes a WORD; otherwise the type set by the
            // whitespace reader is kept.
            tokenType = ShellTokenTypes.WORD
        }
        return true
    }
}
