package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType

/**
 * Lexer driven by the state stack in lexerState. populateToken takes the first branch that
 * produces a token, so the order of the checks sets precedence between states.
 */
class BashLexer(private val isZsh: Boolean) : LexerBase() {

    private lateinit var chars: CodePointCursor
    private var tokenType: IElementType? = null
    private var tokenStart = 0
    private var tokenEnd = 0
    private val lexerState = ParserBuilderState()

    /**
     * Works out the token at the current cursor position from the lexer state and sets its type and end.
     */
    private fun populateToken() {
        val current = chars.current()

        // closing delimiter, whose code point was stored when the state was pushed
        if (lexerState._currentState == 268435456L) {
            // The delimiter is compared with the second-to-last entry of _stateCodePoint, so that
            // list must hold at least two entries whenever this state is on top.
            if (current == lexerState._stateCodePoint.getInt(lexerState._stateCodePoint.size - 2)) {
                lexerState.popStateInternal()
                // The token type depends on the state left on top after the pop. Any other parent
                // makes the delimiter a bad character.
                tokenType = if (lexerState._currentState == 18014398509481984L) {
                    BashTokenTypes.ZSH_MODIFIER_DELIMITER
                } else {
                    TokenType.BAD_CHARACTER
                }
                return
            }
        }

        // shebang line at the very start of the file
        if (tokenStart == 0 && current == '#'.code) {
            // Recognised only at offset 0 with no state pushed, so a later "#!" is lexed by the
            // ordinary branches.
            if (lexerState._currentState == 0L && chars.read('!'.code)) {
                tokenType = BashTokenTypes.SHEBANG
                tokenEnd = chars.nextUntil(BashCharClasses.getIsLineFeedContEofSet())
                return
            }
        }

        if (lexerState._currentState == 1L && advanceDoubleQuotedString(current)) {
            return
        }

        if ((lexerState._currentState and 4612L) != 0L && advanceConditional(current)) {
            return
        }

        if (current == ']'.code && lexerState._currentState == 4L) {
            tokenType = BashTokenTypes.CONDITIONAL_END
            lexerState.popStateInternal()
            // Each counter is a signed byte held in bits 40–47 or 48–55 of _currentCount. The
            // increment is masked to 8 bits and leaves the other bits untouched. For example, 0x7F
            // + 1 is stored as 0x80 and reads back as -128, and 0xFF + 1 wraps to 0. A check such
            // as ">= 1" then fails.
            val count40 = (lexerState._currentCount shr 40 and 0xffL).toByte()
            lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
                    (((count40 + 1).toByte().toLong() and 0xffL) shl 40)
            val count48 = (lexerState._currentCount shr 48 and 0xffL).toByte()
            lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                    (((count48 + 1).toByte().toLong() and 0xffL) shl 48)
            return
        }

        if (lexerState._currentState == 2097152L) {
            // once a line feed was seen, the rest of the buffer is a single token
            if ((lexerState._currentFlags and 2) == 2) {
                tokenType = BashTokenTypes.TRAILING_CONTENT
                chars.setIndex(chars.length - 1)
                tokenEnd = chars.index
                return
            }
            // Recomputed on every token in this state, so the trailing token starts only on the
            // token right after a line feed.
            lexerState._currentFlags = if (current == '\n'.code) {
                lexerState._currentFlags or 2
            } else {
                lexerState._currentFlags and 2.inv()
            }
        }

        // ':' pops one state but does not return, so the character is then handled under the state
        // now on top.
        if (lexerState._currentState == 268435456L && lexerState.hasAnyParentState(131072L)) {
            if (current == ':'.code) {
                lexerState.popStateInternal()
            }
            if (current == '}'.code) {
                tokenType = BashTokenTypes.PARAM_EXPANSION_END
                lexerState.popStateInternal()
                // Closing brace pops both the delimiter state and its parent before the counters
                // are bumped.
                lexerState.popStateInternal()
                val count40 = (lexerState._currentCount shr 40 and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
                        (((count40 + 1).toByte().toLong() and 0xffL) shl 40)
                val count48 = (lexerState._currentCount shr 48 and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                        (((count48 + 1).toByte().toLong() and 0xffL) shl 48)
                return
            }
        }

        if (lexerState._currentState == 65536L && advanceParamExpansion(current)) {
            return
        }

        if (lexerState._currentState == 262144L && advanceParamExpansionRepl(current)) {
            return
        }

        if (lexerState._currentState == 524288L && advanceParamExpansionExp(current)) {
            return
        }

        if (lexerState._currentState == 131072L && advanceParamExpansionSlice(current)) {
            return
        }

        // This branch always returns, even though the other handlers may decline and fall through.
        if (lexerState._currentState == 2251799813685248L) {
            advanceZshParamExpansionFlag(current)
            return
        }

        // The mask also covers the states tested one by one above, so this runs as a fallback when
        // their own handler declines.
        if ((lexerState._currentState and 2251799815716864L) != 0L && advanceParamExpansionAny(current)) {
            return
        }

        if (lexerState._currentState == 18014398509481984L && advanceZshColonModifier(current)) {
            return
        }

        if (lexerState._currentState == 34359738368L) {
            // Only when the bit-40 counter is exactly 1. Any character other than blank or end of
            // input (-2) resets the command state.
            if ((lexerState._currentCount shr 40 and 0xffL).toByte().toInt() == 1) {
                // -2 marks the end of input
                val isBlank = current == ' '.code || current == '\t'.code || current == '\n'.code || current == -2
                if (!isBlank) {
                    resetCommandState(false)
                }
            }
        }

        if (current == '}'.code && lexerState._currentState == 549755813888L) {
            lexerState.popIfState(549755813888L)
            val count48 = (lexerState._currentCount shr 48 and 0xffL).toByte()
            lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                    (((count48 + 1).toByte().toLong() and 0xffL) shl 48)
            tokenType = BashTokenTypes.RIGHT_CURLY
            return
        }

        if (current == ')'.code) {
            lexerState.popWhileAnyState(3221237768L)
            // Read after popWhileAnyState and before popIfAnyState, because the pop changes
            // _currentState. The popIfAnyState mask has one more bit than this one, and only the
            // states in this narrower mask bump the bit-40 counter.
            val wasInGroupState = (lexerState._currentState and 549755813920L) != 0L
            if (lexerState.popIfAnyState(549764202528L)) {
                if (wasInGroupState) {
                    val count40 = (lexerState._currentCount shr 40 and 0xffL).toByte()
                    lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
                            (((count40 + 1).toByte().toLong() and 0xffL) shl 40)
                }
                val count48 = (lexerState._currentCount shr 48 and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                        (((count48 + 1).toByte().toLong() and 0xffL) shl 48)
                tokenType = BashTokenTypes.RIGHT_PAREN
                // After a closing paren, flag 1024 is set for zsh and cleared otherwise.
                lexerState._currentFlags = if (isZsh) {
                    lexerState._currentFlags or 1024
                } else {
                    lexerState._currentFlags and 1024.inv()
                }
                return
            }

            if (lexerState.popIfState(536870912L)) {
                tokenType = BashTokenTypes.RIGHT_PAREN
                return
            }

            if (lexerState.popIfState(17179869184L)) {
                // The popped state is replaced by state 2 in the same step.
                lexerState.pushState(2L)
                tokenType = BashTokenTypes.RIGHT_PAREN
                return
            }
        }

        if (current == 'd'.code && (lexerState._currentState and 33554496L) != 0L) {
            val zshCommandPosition = isZsh && (lexerState._currentState and 1125899940397056L) != 0L
            // Flag 4 is set after a word-list keyword, which disables the flag-based path. The zsh
            // command position and counter 1 still allow the keyword.
            val allowed = zshCommandPosition ||
                    (lexerState._currentCount shr 40 and 0xffL).toByte().toInt() == 1 ||
                    ((lexerState._currentFlags and 4) != 4 && (lexerState._currentFlags and 8) == 8)
            if (allowed && chars.readWithCurrent(decode(17417, 3019), true)) {
                val count40 = (lexerState._currentCount shr 40 and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
                        (((count40 + 1).toByte().toLong() and 0xffL) shl 40)
                val count48 = (lexerState._currentCount shr 48 and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                        (((count48 + 1).toByte().toLong() and 0xffL) shl 48)
                lexerState.popStateInternal()
                lexerState.pushState(2L)
                tokenType = BashTokenTypes.BODY_START_KEYWORD
                tokenEnd = chars.index
                return
            }
        }

        // The cheap peek of the second character comes before the full keyword read.
        if (current == 'i'.code && chars.peek('n')) {
            val zshCommandPosition = isZsh && (lexerState._currentState and 1125899940397056L) != 0L
            val atCommandStart = zshCommandPosition ||
                    (lexerState._currentCount shr 40 and 0xffL).toByte().toInt() == 1
            if ((lexerState._currentState and 33554496L) != 0L && atCommandStart &&
                chars.readWithCurrent(decode(17418, 22838), true)
            ) {
                val count40 = (lexerState._currentCount shr 40 and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
                        (((count40 + 1).toByte().toLong() and 0xffL) shl 40)
                val count48 = (lexerState._currentCount shr 48 and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                        (((count48 + 1).toByte().toLong() and 0xffL) shl 48)
                lexerState._currentFlags = lexerState._currentFlags or 4
                tokenType = BashTokenTypes.WORD_LIST_KEYWORD
                tokenEnd = chars.index
                return
            }

            if (lexerState._currentState == 16777216L) {
                // Requires the bit-48 counter to be positive. A wrapped, negative counter blocks
                // this keyword.
                if ((lexerState._currentCount shr 48 and 0xffL).toByte() >= 1 &&
                    chars.readWithCurrent(decode(17408, 31172), true)
                ) {
                    val count40 = (lexerState._currentCount shr 40 and 0xffL).toByte()
                    lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
                            (((count40 + 1).toByte().toLong() and 0xffL) shl 40)
                    val count48 = (lexerState._currentCount shr 48 and 0xffL).toByte()
                    lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                            (((count48 + 1).toByte().toLong() and 0xffL) shl 48)
                    lexerState._currentFlags = lexerState._currentFlags or 4
                    tokenType = BashTokenTypes.WORD_LIST_KEYWORD
                    tokenEnd = chars.index
                    // Entering the case body. Its end keyword below pops this state and one more.
                    lexerState.pushState(17179869184L)
                    return
                }
            }
        }

        // inside the body of a case statement
        if (lexerState._currentState == 17179869184L) {
            if (current == ';'.code) {
                readCaseSeparator()
                return
            }
            if (current == 'e'.code && chars.readWithCurrent(decode(17414, 347), true)) {
                // Two pops: the case body state, then the state beneath it.
                lexerState.popIfState(17179869184L)
                lexerState.popStateInternal()
                val count40 = (lexerState._currentCount shr 40 and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
                        (((count40 + 1).toByte().toLong() and 0xffL) shl 40)
                val count48 = (lexerState._currentCount shr 48 and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                        (((count48 + 1).toByte().toLong() and 0xffL) shl 48)
                tokenType = BashTokenTypes.CASE_END_KEYWORD
                tokenEnd = chars.index
                return
            }
        }

        if ((lexerState._currentState and 36028797288456576L) != 0L && advanceArithmeticExpression(current)) {
            return
        }

        if (current == ']'.code && lexerState._currentState == 512L) {
            // Consumes the second ']' so the closing token spans both brackets.
            chars.read(']'.code)
            tokenType = BashTokenTypes.DOUBLE_BRACKET_END
            tokenEnd = chars.index
            lexerState.popStateInternal()
            lexerState._currentFlags = if (isZsh) {
                lexerState._currentFlags or 1024
            } else {
                lexerState._currentFlags and 1024.inv()
            }
            // Unlike the other closers, the bit-40 counter is reset to 0 here rather than
            // incremented.
            lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
                    ((0L and 0xffL) shl 40)
            val count48 = (lexerState._currentCount shr 48 and 0xffL).toByte()
            lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                    (((count48 + 1).toByte().toLong() and 0xffL) shl 48)
            return
        }

        if (lexerState._currentState == 2048L && advanceRegExp(current)) {
            return
        }

        if ((lexerState._currentState and 21474836480L) != 0L && advanceGlobPattern(current)) {
            return
        }

        val isSpace = current == ' '.code || current == '\t'.code || current == -2
        if (!isSpace && (lexerState._currentState and 4210688L) != 0L) {
            readHeredocMarkers(current)
            return
        }

        if ((lexerState._currentState and 274877939712L) != 0L) {
            advanceHeredocContent(current)
            return
        }

        if (lexerState._currentState == 1048576L &&
            (current == '"'.code || current == '\''.code || current == '$'.code || current == '`'.code) &&
            readRegularToken(current)
        ) {
            return
        }

        // Trailing-content markers are only recognised at top level with both counters at zero.
        if (lexerState._currentState == 0L &&
            (lexerState._currentCount shr 40 and 0xffL).toByte().toInt() == 0 &&
            (lexerState._currentCount shr 48 and 0xffL).toByte().toInt() == 0
        ) {
            if (chars.readWithCurrent(decode(17421, 27918), false)) {
                tokenType = BashTokenTypes.TRAILING_CONTENT_MARKER
                // The last code point read is given back, so it is lexed again under the trailing
                // state.
                chars.pushBackBy(1)
                tokenEnd = chars.index
                lexerState.pushState(2097152L)
                return
            }
            if (chars.readWithCurrent(decode(17409, -30263), false)) {
                tokenType = BashTokenTypes.TRAILING_CONTENT_MARKER
                // Here three code points are given back instead of one.
                chars.pushBackBy(3)
                tokenEnd = chars.index
                lexerState.pushState(2097152L)
                return
            }
        }

        // Fallback when no state-specific branch produced a token.
        advanceAny(current)
    }

    private companion object {
        /**
         * lateinit: reading either array before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var stringTable: Array<String?>
        private lateinit var stringCache: Array<String?>
    }
}
