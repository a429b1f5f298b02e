package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType

/**
 * State is kept in bit fields of lexerState so the lexer can restart from a saved state.
 */
class BashLexer(
    // enables the operators and characters that only ZSH accepts in arithmetic expressions
    private val isZsh: Boolean
) : LexerBase() {

    private val lexerState: LexerState = LexerState()

    private var chars: TextBuffer? = null

    private var tokenType: IElementType? = null

    private var tokenEnd: Int = 0

    /**
     * Picks the token type of the arithmetic operator starting with [ch] and consumes the
     * following characters of multi-character operators.
     */
    private fun readArithmeticToken(ch: Int) {
        // This fails with a NullPointerException if no text buffer has been set.
        val c = chars!!
        when (ch.toChar()) {
            '!' -> {
                if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_NE
                    // tokenEnd moves only after read consumed more characters, so single-character
                    // tokens keep the end already set.
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_NEGATE; return; }
            }
            '#' -> {
                // '#' is valid only in ZSH arithmetic, and in Bash it is marked as bad instead of
                // ending the expression.
                tokenType = if (isZsh) ShellTokenTypes.ARITH_HASH else TokenType.BAD_CHARACTER
                return
            }
            '%' -> {
                if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_MOD
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_MOD; return; }
            }
            '&' -> {
                if (c.read('&')) {
                    // The longest match is tried first, so "&&=" becomes one token in ZSH but "&&"
                    // followed by '=' in Bash.
                    if (isZsh && c.read('=')) {
                        tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_LOGICAL_AND
                        tokenEnd = c.index; return
                    } else {
                        tokenType = ShellTokenTypes.ARITH_LOGICAL_AND
                        tokenEnd = c.index; return
                    }
                } else if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_BITWISE_AND
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_BITWISE_AND
                    return
                }
            }
            '(' -> {
                // bits 24..31 of the counter hold the depth of open parentheses
                val parenDepth = ((lexerState._currentCount shr 24) and 0xffL).toByte()
                // The byte wraps, so 255 open parentheses followed by one more store 0.
                lexerState._currentCount = (lexerState._currentCount and (255L shl 24).inv()) or
                        (((parenDepth + 1).toByte().toLong() and 0xffL) shl 24)
                tokenType = ShellTokenTypes.LEFT_PAREN; return;
            }
            ')' -> {
                val parenDepth = ((lexerState._currentCount shr 24) and 0xffL).toByte()
                // Depth is read back as a signed byte, so a depth of 0 here means no parenthesis
                // opened inside the expression is still open, and only states in this mask end on
                // it.
                if (parenDepth.toInt() == 0 && (lexerState._currentState and 268435712L) != 0L) {
                    // closing parenthesis of the arithmetic expression itself
                    val isDoubleParenState = lexerState._currentState == 256L
                    // A lone ')' still closes the expression as RIGHT_PAREN, so a missing second
                    // parenthesis does not leave the lexer stuck in this state.
                    tokenType = if (c.read(')')) ShellTokenTypes.ARITH_DOUBLE_PAREN_RIGHT else ShellTokenTypes.RIGHT_PAREN
                    tokenEnd = c.index
                    lexerState.popStateInternal()
                    // Reset after the pop so the next expression starts again at depth 0.
                    lexerState._currentCount = lexerState._currentCount and (255L shl 24).inv()
                    lexerState._currentFlags = lexerState._currentFlags or 8
                    // Flag 1024 is set only for ZSH in state 256 and is cleared otherwise, so it
                    // never survives from an earlier expression.
                    lexerState._currentFlags = if (isZsh && isDoubleParenState) {
                        lexerState._currentFlags or 1024
                    } else {
                        lexerState._currentFlags and 1024.inv()
                    }
                    // The byte at bits 40..47 is cleared in state 256 and counted up in the other
                    // states, wrapping from 255 to 0.
                    if (isDoubleParenState) {
                        lexerState._currentCount = lexerState._currentCount and (255L shl 40).inv()
                    } else {
                        val current = ((lexerState._currentCount shr 40) and 0xffL).toByte()
                        lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
                                (((current + 1).toByte().toLong() and 0xffL) shl 40)
                    }
                    // The byte at bits 48..55 counts closed expressions and wraps from 255 to 0.
                    val closed = ((lexerState._currentCount shr 48) and 0xffL).toByte()
                    lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                            (((closed + 1).toByte().toLong() and 0xffL) shl 48)
                    return
                }
                // Outside the mask a ')' at depth 0 wraps the stored depth to 255, which reads
                // back as -1.
                lexerState._currentCount = (lexerState._currentCount and (255L shl 24).inv()) or
                        (((parenDepth - 1).toByte().toLong() and 0xffL) shl 24)
                tokenType = ShellTokenTypes.RIGHT_PAREN; return;
            }
            '*' -> {
                if (c.read('*')) {
                    // In Bash, "**=" is lexed as ARITH_EXPONENT and then '=' as its own token.
                    if (isZsh && c.read('=')) {
                        tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_EXPONENT
                        tokenEnd = c.index; return
                    } else {
                        tokenType = ShellTokenTypes.ARITH_EXPONENT
                        tokenEnd = c.index; return
                    }
                } else if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_MULT
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_MULT
                    return
                }
            }
            '+' -> {
                if (c.read('+')) {
                    tokenType = ShellTokenTypes.ARITH_PLUS_PLUS
                    tokenEnd = c.index; return
                } else if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_PLUS
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_PLUS; return; }
            }
            ',' -> {
                tokenType = ShellTokenTypes.COMMA; return;
            }
            '-' -> {
                if (c.read('-')) {
                    tokenType = ShellTokenTypes.ARITH_MINUS_MINUS
                    tokenEnd = c.index; return
                } else if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_MINUS
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_MINUS; return; }
            }
            '/' -> {
                if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_DIV
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_DIV; return; }
            }
            ':' -> {
                tokenType = ShellTokenTypes.ARITH_COLON; return;
            }
            ';' -> {
                // ';' is accepted only in state 256, and elsewhere it is marked as bad.
                tokenType = if (lexerState._currentState == 256L) ShellTokenTypes.SEMICOLON else TokenType.BAD_CHARACTER
                return
            }
            '<' -> {
                if (c.read('<')) {
                    if (c.read('=')) {
                        tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_SHIFT_LEFT
                        tokenEnd = c.index; return
                    } else {
                        tokenType = ShellTokenTypes.ARITH_SHIFT_LEFT
                        tokenEnd = c.index; return
                    }
                } else if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_LE
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_LT
                    return
                }
            }
            '=' -> {
                // A single '=' is EQ, and "==" is the comparison ARITH_EQ.
                if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_EQ
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.EQ; return; }
            }
            '>' -> {
                if (c.read('>')) {
                    if (c.read('=')) {
                        tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_SHIFT_RIGHT
                        tokenEnd = c.index; return
                    } else {
                        tokenType = ShellTokenTypes.ARITH_SHIFT_RIGHT
                        tokenEnd = c.index; return; }
                } else if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_GE
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_GT; return; }
            }
            '?' -> {
                tokenType = ShellTokenTypes.ARITH_QUESTION_MARK; return;
            }
            '[' -> {
                // bits 32..39 of the counter hold the depth of open square brackets
                val squareDepth = ((lexerState._currentCount shr 32) and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 32).inv()) or
                        (((squareDepth + 1).toByte().toLong() and 0xffL) shl 32)
                tokenType = ShellTokenTypes.LEFT_SQUARE; return;
            }
            ']' -> {
                val squareDepth = ((lexerState._currentCount shr 32) and 0xffL).toByte()
                // A stored depth of 128..255 reads as negative, so it also counts as the bracket
                // that ends the subscript.
                if (squareDepth <= 0) {
                    tokenType = ShellTokenTypes.RIGHT_SQUARE
                    lexerState.popStateInternal()
                    // A second pop happens only when the state under the subscript is this one, so
                    // both end on the same ']'.
                    if (lexerState._currentState == 68719476736L) {
                        lexerState.popStateInternal()
                    }
                    lexerState._currentCount = lexerState._currentCount and (255L shl 32).inv()
                    return
                }
                lexerState._currentCount = (lexerState._currentCount and (255L shl 32).inv()) or
                        (((squareDepth - 1).toByte().toLong() and 0xffL) shl 32)
                tokenType = ShellTokenTypes.RIGHT_SQUARE; return;
            }
            '^' -> {
                // In Bash, "^^" is two ARITH_BITWISE_XOR tokens, and "^^=" is XOR followed by
                // XOR-assignment.
                if (isZsh && c.read('^')) {
                    if (c.read('=')) {
                        tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_LOGICAL_XOR
                        tokenEnd = c.index; return
                    } else {
                        tokenType = ShellTokenTypes.ARITH_LOGICAL_XOR
                        tokenEnd = c.index; return
                    }
                } else if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_BITWISE_XOR
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_BITWISE_XOR
                    return
                }
            }
            '|' -> {
                if (c.read('|')) {
                    if (isZsh && c.read('=')) {
                        tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_LOGICAL_OR
                        tokenEnd = c.index; return
                    } else {
                        tokenType = ShellTokenTypes.ARITH_LOGICAL_OR
                        tokenEnd = c.index; return
                    }
                } else if (c.read('=')) {
                    tokenType = ShellTokenTypes.ARITH_ASSIGNMENT_BITWISE_OR
                    tokenEnd = c.index; return
                } else {
                    tokenType = ShellTokenTypes.ARITH_BITWISE_OR
                    return
                }
            }
            '~' -> {
                tokenType = ShellTokenTypes.ARITH_BITWISE_NEGATE; return;
            }
            else -> {
                // Any other character, including letters and digits, is bad here.
                tokenType = TokenType.BAD_CHARACTER
                return
            }
        }
    }
}
