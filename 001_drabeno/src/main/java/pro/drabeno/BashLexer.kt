package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * Lexer driven by the state stack in lexerState. populateToken takes the first branch that
 * produces a token, so the order of the checks sets precedence between states.
 */
class BashLexer @JvmOverloads constructor(val language: BashLanguageBase = BashLanguages.DEFAULT, private val batsCoreEnabled: Boolean = true) : LexerBase() {
    // --- State ---
    private var buffer: CharSequence? = null
    private var bufferStartOffset: Int = 0
    private var bufferEndOffset: Int = 0

    private var chars = CodePointCursor("", 0, 0)

    // State used for highlighting
    private var tokenType: IElementType? = null
    private var tokenStart: Int = 0
    private var tokenEnd: Int = 0

    private val lexerState = ParserBuilderState { chars.data.toString() }

    // enables the operators and characters that only ZSH accepts in arithmetic expressions
    private val isZsh = language === ShellDialects.ZSH

    override fun getState(): Int {
        return if (chars.eof()) 0 else lexerState.ideState()
    }

    override fun start(buffer: CharSequence, bufferStartOffset: Int, bufferEndOffset: Int, initialState: Int) {
        if (initialState != 0) {
            throw IllegalStateException(decode(17419, 24152) + initialState)
        }

        if (bufferStartOffset > 0 && LexerLogger.LOG.isDebugEnabled) {
            LexerLogger.LOG.debug(decode(17420, -28550) + bufferStartOffset + decode(17412, -23510) + bufferEndOffset + decode(17410, -15938) + buffer.length)
        }

        this.buffer = buffer
        this.bufferStartOffset = bufferStartOffset
        this.bufferEndOffset = bufferEndOffset

        lexerState.reset()
        chars = CodePointCursor(buffer, bufferStartOffset, bufferEndOffset)
        chars.consumeLineCont()

        if (bufferStartOffset == bufferEndOffset) {
            tokenType = null
            tokenStart = 0
            tokenEnd = 0
        } else {
            tokenType = TokenType.BAD_CHARACTER
            tokenStart = bufferStartOffset
            populateToken()
            tokenEnd = min(bufferEndOffset, chars.index + chars.currentCharCount())
        }
    }

    override fun getTokenType(): IElementType? {
        return tokenType
    }

    override fun getTokenStart(): Int {
        return tokenStart
    }

    override fun getTokenEnd(): Int {
        return tokenEnd
    }

    override fun getBufferSequence(): CharSequence {
        return buffer ?: throw IllegalStateException(decode(17411, 18095))
    }

    override fun getBufferEnd(): Int {
        return bufferEndOffset
    }

    override fun advance() {
        if (tokenEnd >= bufferEndOffset || !chars.hasNext()) {
            tokenType = null
            tokenStart = 0
            tokenEnd = 0
        } else {
            tokenType = TokenType.BAD_CHARACTER

            chars.next()
            tokenStart = chars.index
            chars.consumeLineCont()
            populateToken()
            tokenEnd = min(bufferEndOffset, chars.index + chars.currentCharCount())
        }
    }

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
                    ShellTokenTypes.ZSH_MODIFIER_DELIMITER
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
                tokenType = ShellTokenTypes.SHEBANG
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
            tokenType = ShellTokenTypes.CONDITIONAL_END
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
                tokenType = ShellTokenTypes.TRAILING_CONTENT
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
                tokenType = ShellTokenTypes.PARAM_EXPANSION_END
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
            tokenType = ShellTokenTypes.RIGHT_CURLY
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
                tokenType = ShellTokenTypes.RIGHT_PAREN
                // After a closing paren, flag 1024 is set for zsh and cleared otherwise.
                lexerState._currentFlags = if (isZsh) {
                    lexerState._currentFlags or 1024
                } else {
                    lexerState._currentFlags and 1024.inv()
                }
                return
            }

            if (lexerState.popIfState(536870912L)) {
                tokenType = ShellTokenTypes.RIGHT_PAREN
                return
            }

            if (lexerState.popIfState(17179869184L)) {
                // The popped state is replaced by state 2 in the same step.
                lexerState.pushState(2L)
                tokenType = ShellTokenTypes.RIGHT_PAREN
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
                tokenType = ShellTokenTypes.BODY_START_KEYWORD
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
                tokenType = ShellTokenTypes.WORD_LIST_KEYWORD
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
                    tokenType = ShellTokenTypes.WORD_LIST_KEYWORD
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
                tokenType = ShellTokenTypes.CASE_END_KEYWORD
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
            tokenType = ShellTokenTypes.DOUBLE_BRACKET_END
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
                tokenType = ShellTokenTypes.TRAILING_CONTENT_MARKER
                // The last code point read is given back, so it is lexed again under the trailing
                // state.
                chars.pushBackBy(1)
                tokenEnd = chars.index
                lexerState.pushState(2097152L)
                return
            }
            if (chars.readWithCurrent(decode(17409, -30263), false)) {
                tokenType = ShellTokenTypes.TRAILING_CONTENT_MARKER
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
            // Whitespace and the operators ; | & < > ( ) end the marker only while no quote is open. A
            // quote inside the other kind of quote is not counted. -2 always stops the scan.
            next != -2 && (singleQuotes % 2 == 1 || doubleQuotes % 2 == 1 ||
                    !Character.isWhitespace(next) && next.toChar() !in ";|&<>()")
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

    private fun advanceParamExpansion(i: Int): Boolean {
        // Peek is read once before anything is consumed, so later tests of peek still see the
        // character after i even after chars.next().
        val peek: Int = chars.peek()
        // Flag bit 64 marks that the lexer is right at the start of a parameter name
        val inParam = (lexerState._currentFlags and 64) == 64
        // Bit 64 is cleared on every call, so it only ever applies to the first character after it
        // is set; branches that set it again keep the next character at a parameter-name start.
        lexerState._currentFlags = lexerState._currentFlags and (64).inv()

        // Special parameters (${$}, ${?}, ${1}, ${!}, ...) followed by an operator or the closing brace
        if (inParam && i !in setOf('!'.toInt(), '@'.toInt(), '*'.toInt(), '#'.toInt()) &&
                ((i in setOf('!'.toInt(), '#'.toInt(), '$'.toInt(), '*'.toInt(), '-'.toInt(), '?'.toInt(), '@'.toInt()))
                        || (i in '0'.toInt().. '9'.toInt())) &&
                peek in setOf('!'.toInt(), '#'.toInt(), '%'.toInt(), '*'.toInt(), '+'.toInt(), ','.toInt(), '-'.toInt(),
                              '/'.toInt(), ':'.toInt(), '='.toInt(), '?'.toInt(), '@'.toInt(), '['.toInt(),
                              ']'.toInt(), '^'.toInt(), '}'.toInt())) {
            tokenType = ShellTokenTypes.SPECIAL_PARAMETER
            return true
        } else if (inParam && i == '!'.toInt() && peek !in setOf('!'.toInt(), '@'.toInt(), '*'.toInt()) &&
                peek in setOf('!'.toInt(), '#'.toInt(), '%'.toInt(), '*'.toInt(), '+'.toInt(), ','.toInt(), '-'.toInt(),
                              '/'.toInt(), ':'.toInt(), '='.toInt(), '?'.toInt(), '@'.toInt(), '['.toInt(),
                              ']'.toInt(), '^'.toInt(), '}'.toInt())) {
            tokenType = ShellTokenTypes.SPECIAL_PARAMETER
            return true
        }
        // Zsh parameter flags and prefix operators
        else if (isZsh && inParam) {
            if (i == '('.toInt()) {
                // Flag 64 is set again so the name after the closing flag list still counts as a
                // name start.
                tokenType = ShellTokenTypes.ZSH_PARAM_FLAGS_START; lexerState._currentFlags = lexerState._currentFlags or 64
                lexerState.pushState(2251799813685248L)
                return true
            } else if (i in setOf('+'.toInt(), '='.toInt(), '^'.toInt(), '~'.toInt())) {
                // doubled operators except '+' are read as one token
                if ((i != '+'.toInt()) && (peek == i)) {
                    chars.next()
                }
                tokenType = ShellTokenTypes.PARAM_PREFIX_OPERATOR; tokenEnd = chars.index
                lexerState._currentFlags = lexerState._currentFlags or 64
                return true
            } else if (i == '"'.toInt() && readOpenDoubleQuote(i)) {
                return true
            }
        }
        when(i.toChar()) {
            '!' -> { // ${!PARAM}
                // In zsh mode a '!' here is always a bad character.
                if (isZsh) {
                    tokenType = TokenType.BAD_CHARACTER
                    return true
                }
                tokenType = ShellTokenTypes.PARAM_INDIRECTION_OPERATOR
                if (inParam) {
                    lexerState._currentFlags = lexerState._currentFlags or 64
                }
                return true
            }
            '#' -> { // ${#PARAM} ${PARAM#pattern} ${PARAM##pattern}
                // At the name start '#' is the length operator of ${#PARAM}, and the flag is kept
                // so the name follows.
                if (inParam) {
                    tokenType = ShellTokenTypes.PARAM_PREFIX_OPERATOR
                    lexerState._currentFlags = lexerState._currentFlags or 64
                    return true
                }
                // Popping and then pushing swaps the top state instead of nesting it, so the
                // pattern state ends with the parameter.
                if (chars.read('#')) {
                    lexerState.popStateInternal()
                    lexerState.pushState(524288L)
                    tokenType = ShellTokenTypes.PARAM_REMOVE_PATTERN_OPERATOR; tokenEnd = chars.index; return true
                } else {
                    lexerState.popStateInternal()
                    lexerState.pushState(524288L)
                    tokenType = ShellTokenTypes.PARAM_REMOVE_PATTERN_OPERATOR; return true
                }
            }
            '@' -> {
                if (inParam) {
                    tokenType = ShellTokenTypes.SPECIAL_PARAMETER
                    return true
                }
                if (isZsh) {
                    tokenType = TokenType.BAD_CHARACTER
                    return true
                }
                tokenType = ShellTokenTypes.PARAM_TRANSFORM_OPERATOR
                lexerState.popStateInternal();
                lexerState.pushState(524288L)
                return true
            }
            '*' -> { // ${*} ${!PREFIX*}
                tokenType = if (inParam) ShellTokenTypes.SPECIAL_PARAMETER else ShellTokenTypes.PARAM_STAR_OPERATOR;
                return true
            }
            '+', '-', '=', '?' -> { // ${PARAM+word} ${PARAM-word} ${PARAM=word} ${PARAM?word}
                tokenType = if (i == '='.toInt()) ShellTokenTypes.PARAM_ASSIGN_OPERATOR else ShellTokenTypes.PARAM_TEST_OPERATOR
                lexerState.popStateInternal();
                lexerState.pushState(524288L)
                return true
            }

            ',', '^' -> { // ${PARAM,,} ${PARAM^^} ${PARAM,} ${PARAM^}
                if (chars.read(i.toChar())) {
                    tokenType = ShellTokenTypes.PARAM_CASE_OPERATOR; tokenEnd = chars.index
                } else {
                    tokenType = ShellTokenTypes.PARAM_CASE_OPERATOR
                }
                lexerState.popStateInternal();
                lexerState.pushState(524288L)
                return true
            }
            '%' -> { // ${PARAM%<pattern>} ${PARAM%%<pattern>}
                if (chars.read('%'.toInt())) {
                    tokenType = ShellTokenTypes.PARAM_REMOVE_PATTERN_OPERATOR; tokenEnd = chars.index
                    lexerState.popStateInternal();
                    lexerState.pushState(524288L)
                    return true
                } else {
                    tokenType = ShellTokenTypes.PARAM_REMOVE_PATTERN_OPERATOR; lexerState.popStateInternal(); lexerState.pushState(524288L)
                    return true
                }
            }
            '/' -> { // ${PARAM/A*[abc]/B} ${PARAM//A/A} ${PARAM/#A/A} ${PARAM/%A/}
                // Example: "/#", "/%" and "//" each become one two-character
                // PARAM_REPLACE_OPERATOR.
                if (peek == '#'.toInt() || peek == '%'.toInt() || peek == '/'.toInt()) {
                    chars.next(); tokenEnd = chars.index
                }
                tokenType = ShellTokenTypes.PARAM_REPLACE_OPERATOR; lexerState.popStateInternal(); lexerState.pushState(262144L)
                return true
            }
            '[' -> {
                // The subscript state is pushed on top without a pop, and ']' pops it, so lexing
                // resumes in the parameter state.
                lexerState.pushState(1048576L)
                tokenType = ShellTokenTypes.PARAM_LEFT_SQUARE
                return true
            }
            ']' -> {
                tokenType = ShellTokenTypes.PARAM_RIGHT_SQUARE
                lexerState.popStateInternal()
                return true
            }
            ':' -> {
                // ${PARAM:STARTOFFSET[:LENGTHOFFSET]} ${PARAM:?..:X} ${PARAM:-..:X} ${PARAM:=..:X} ${PARAM:+..:X}
                if (peek == '+'.toInt() || peek == '-'.toInt() || peek == '?'.toInt() || peek == '='.toInt()) {
                    // Example: in ${a:-x} this gives one two-character token ":-".
                    chars.next()

                    val returnTokenType =
                            if (isZsh && (peek == '-'.toInt() || peek == '+'.toInt()))    ShellTokenTypes.ZSH_PARAM_TEST_OPERATOR
                            else if (peek == '='.toInt()) ShellTokenTypes.PARAM_ASSIGN_OPERATOR
                            else  ShellTokenTypes.PARAM_TEST_OPERATOR

                    tokenType = returnTokenType;
                    tokenEnd = chars.index
                    lexerState.popStateInternal();
                    lexerState.pushState(524288L)
                    return true
                } else if (isZsh && peek == '/'.toInt()) {
                    chars.next(); tokenEnd = chars.index
                    tokenType = ShellTokenTypes.PARAM_REPLACE_OPERATOR; lexerState.popStateInternal(); lexerState.pushState(262144L)
                    return true
                } else if (isZsh && peek == '#'.toInt()) {
                    chars.next(); tokenType = ShellTokenTypes.PARAM_REMOVE_PATTERN_OPERATOR; tokenEnd = chars.index
                    lexerState.popStateInternal(); lexerState.pushState(524288L)
                    return true
                } else if (isZsh && peek == ':'.toInt()) {
                    // If '=' does not follow, the whole "::" becomes one BAD_CHARACTER token.
                    chars.next() // eats the second ':'

                    // assignment
                    if (chars.read('='.toInt())) {
                        lexerState.popStateInternal(); lexerState.pushState(524288L)
                        tokenType = ShellTokenTypes.PARAM_ASSIGN_OPERATOR; tokenEnd = chars.index
                        return true
                    } else { // bad syntax
                        tokenType = TokenType.BAD_CHARACTER; tokenEnd = chars.index
                        return true
                    }
                } else if (isZsh && (peek == '|'.toInt() || peek == '*'.toInt() || peek == '^'.toInt())) {
                    // The cases ":|", ":*", ":^" and ":^^" all become one token, and only '^' may
                    // be doubled.
                    chars.next()
                    when {
                        peek == '^'.toInt() -> chars.read('^'.toInt())
                    }
                    lexerState.popStateInternal(); lexerState.pushState(524288L)
                    tokenType = ShellTokenTypes.ZSH_PARAM_ARRAY_OPERATOR
                    tokenEnd = chars.index; return true
                } else if (isZsh && (peek in setOf('a'.toInt(), 'A'.toInt(), 'c'.toInt(), 'e'.toInt(), 'l'.toInt(), 'p'.toInt(), 'P'.toInt(),
                                'q'.toInt(), 'Q'.toInt(), 'r'.toInt(), 'u'.toInt()) || peek in setOf('&'.toInt(), 'g'.toInt(), 's'.toInt(),
                                'F'.toInt(), 'W'.toInt(), 'f'.toInt(), 'w'.toInt()))) {
                    // Only the ':' belongs to this token; the modifier letter is left for the
                    // pushed state, and nothing is popped, so the parameter state stays
                    // underneath.
                    tokenType = ShellTokenTypes.ZSH_PARAM_MODIFIER; lexerState.pushState(18014398509481984L)
                    return true
                }
                // Two states are pushed, so the one pushed last is active first and 131072L
                // resumes when it is popped.
                tokenType = ShellTokenTypes.PARAM_SUBSTRING_OPERATOR; lexerState.popStateInternal(); lexerState.pushState(131072L); lexerState.pushState(268435456L)
                return true
            }
        }
        // False means this character is not handled here, and no token type is set.
        return false
    }

    /**
    * Each advance helper sets tokenType, and sometimes tokenEnd, when it returns true. A false result
    * means no token was set by that helper.
    */
    private fun advanceParamExpansionRepl(codePoint: Int): Boolean {
        // flag 16 marks the pattern as started, flag 32 the '/' before the replacement
        if (codePoint == '/'.code) {
            // A '/' seen before any pattern char does not set flag 16, so it is never a separator.
            // Flag 32 makes only the first later '/' the separator.
            if ((lexerState._currentFlags and 16) == 16) {
                if ((lexerState._currentFlags and 32) != 32) {
                    tokenType = ShellTokenTypes.PARAM_REPLACE_SEPARATOR
                    lexerState._currentFlags = lexerState._currentFlags or 32
                    return true
                }
            }
        }
        // Quotes, backquotes and '$' start nested tokens in both the pattern and the replacement.
        val isNextRegularChunk =
            (codePoint == '\''.code || codePoint == '\"'.code ||
                    codePoint == '`'.code || codePoint == '$'.code)
        lexerState._currentFlags = lexerState._currentFlags or 16
        if (isNextRegularChunk) {
            return readRegularToken(codePoint)
        }
        return false
    }

    private fun advanceParamExpansionExp(codePoint: Int): Boolean {
        when (codePoint.toChar()) {
            '\"', '\'', '`', '$' -> {            return readRegularToken(codePoint)
            }

            else -> {}
        }
        return false
    }

    private fun advanceParamExpansionSlice(codePoint: Int): Boolean {
        if (codePoint == ':'.code) {
            tokenType = ShellTokenTypes.PARAM_SLICE_COLON
            // The offset after the colon is lexed in state 268435456.
            lexerState.pushState(268435456L)
            return true
        }
        return false
    }

    private fun advanceZshParamExpansionFlag(codePoint: Int) {
        when (codePoint) {
            'Z'.code, 'g'.code, 'j'.code, 's'.code -> {
                // If ')' follows right away, the flag has no argument. Otherwise the next char
                // opens it: brackets close with their partner and any other char closes with
                // itself, so in "s.x." '.' delimits "x".
                if (!chars!!.peek(')')) {
                    val currentChar = chars!!.next()
                    val delimChar = when (currentChar) {
                        '{'.code -> '}'.code
                        '['.code -> ']'.code
                        '('.code -> ')'.code
                        '<'.code -> '>'.code
                        else -> currentChar
                    }
                    chars!!.nextWhileIgnoreEscape { current: Int ->
                        current != delimChar
                    }
                    // If the delimiter is never found, the token is still emitted as
                    // ZSH_PARAM_FLAG.
                    chars!!.read(delimChar)
                }
                tokenType = ShellTokenTypes.ZSH_PARAM_FLAG
                tokenEnd = chars!!.index
            }

            'q'.code -> {
                // optional '-' or '+', otherwise up to three more 'q'
                if (!chars!!.read('-') && !chars!!.read('+')) {
                    // Each read consumes only a matching char, so zero to three further 'q' are
                    // taken.
                    chars!!.read('q')
                    chars!!.read('q')
                    chars!!.read('q')
                }
                tokenType = ShellTokenTypes.ZSH_PARAM_FLAG
                tokenEnd = chars!!.index
            }

            ')'.code -> {
                // exit parsing state
                lexerState.popStateInternal()
                tokenType = ShellTokenTypes.ZSH_PARAM_FLAGS_END
            }

            else -> tokenType = ShellTokenTypes.ZSH_PARAM_SIMPLE_FLAG
        }
    }

    private fun advanceZshColonModifier(codePoint: Int): Boolean {
        val isZshExpansionOperator =
            lexerState.hasAnyParentState(65536L)
        // Outside a 65536 parent state, a ':' that no modifier letter follows pops the modifier
        // state without consuming anything, and returns false.
        if (codePoint == ':'.code && !isZshExpansionOperator) {
            // check that the next char should be parsed
            val nextChar = chars!!.peek()
            if (nextChar !in setOf('r'.code, 'p'.code, 'u'.code, 'q'.code, 'x'.code, 'a'.code, 'A'.code,
                    'c'.code,
                    'e'.code, 'l'.code, 'P'.code, 'Q'.code) &&
                nextChar !in setOf(
                    '&'.code, 'g'.code, 's'.code, 'f'.code, 'F'.code, 'w'.code,
                    'W'.code
                ) &&
                nextChar != 'h'.code && nextChar != 't'.code
            ) {
                // exit state
                lexerState.popStateInternal()
                return false
            }
        }
        if (codePoint == ':'.code) {
            tokenType = ShellTokenTypes.ZSH_MODIFIER_COLON
            return true
        }

        // closing delimiter of an 'F' modifier's argument
        if (lexerState._currentStateCodePoint >= 0 && codePoint == lexerState._currentStateCodePoint) {
            tokenType = ShellTokenTypes.ZSH_MODIFIER_COLON
            lexerState._currentStateCodePoint = -1
            return true
        }
        // pop state
        lexerState.popStateInternal()
        // Under a 65536 parent, 'x' is not a modifier here, so it falls through to the
        // BAD_CHARACTER branch at the end.
        val isRightAfterING =
            isZshExpansionOperator && codePoint == 'x'.code
        val isModifier =
            !isRightAfterING && codePoint in setOf(
                'a'.code,
                'A'.code,
                'c'.code,
                'e'.code,
                'l'.code,
                'p'.code,
                'P'.code,
                'q'.code,
                'Q'.code,
                'r'.code,
                'u'.code,
                'x'.code
            )
        if (isModifier) {
            tokenType = ShellTokenTypes.ZSH_MODIFIER
            if (chars!!.peek(':')) {
                // This is the char after the ':' that was just peeked.
                val nextChar = chars!!.lookAhead(2)
                // Because && binds tighter than ||, the 'x' exclusion applies only to the first
                // set.
                val navigateNext =
                    !(isZshExpansionOperator && nextChar == 'x'.code) &&
                            nextChar in setOf(
                        'a'.code,
                        'A'.code,
                        'c'.code,
                        'e'.code,
                        'l'.code,
                        'p'.code,
                        'P'.code,
                        'q'.code,
                        'Q'.code,
                        'r'.code,
                        'u'.code,
                        'x'.code
                    ) ||
                            nextChar in setOf(
                        '&'.code,
                        'g'.code,
                        's'.code,
                        'f'.code,
                        'F'.code,
                        'w'.code,
                        'W'.code
                    ) ||
                            nextChar == 't'.code || nextChar == 'h'.code
                if (navigateNext) {
                    // another modifier follows
                    lexerState.pushState(18014398509481984L)
                }
            }
            return true
        }
        if (codePoint == 't'.code || codePoint == 'h'.code) {
            // optional digit count
            val oldEnd = tokenEnd
            tokenEnd = chars!!.nextWhile(BashCharClasses.getDecimalDigitSet())
            tokenType = if (oldEnd != tokenEnd) ShellTokenTypes.ZSH_MODIFIER_WITH_ARGUMENT else ShellTokenTypes.ZSH_MODIFIER
            return true
        }
        if (codePoint in setOf('&'.code, 'g'.code, 's'.code, 'f'.code, 'F'.code, 'w'.code, 'W'.code)) {
            tokenType = ShellTokenTypes.ZSH_MODIFIER_WITH_ARGUMENT
            // '&' and "g&" count as argument-free only under a 65536 parent, and read('&')
            // consumes the '&' only in that case. 'f', 'w' and a 'g' followed by 's' never take an
            // argument.
            if (isZshExpansionOperator && (codePoint == '&'.code || codePoint == 'g'.code && chars!!.read('&')) ||
                codePoint == 'f'.code || codePoint == 'w'.code ||
                codePoint == 'g'.code && chars!!.peek('s')
            ) {
                // no delimited argument here, another modifier may follow
                tokenEnd = chars!!.index
                val followedChar = chars!!.peek()
                // The modifier state is re-pushed unless '}', blank, newline, -4 or -2 follows.
                if (followedChar !in setOf(-4, '}'.code, ' '.code, '\t'.code, '\n'.code, -2)) {
                    lexerState.pushState(18014398509481984L)
                }
                return true
            }
            val nextChar = chars!!.current()
            when (nextChar) {
                's'.code -> {
                    // pattern and replacement, separated by the char after 's'
                    val currentChar = chars!!.next()
                    val delimChar = when (currentChar) {
                        '{'.code -> '}'.code
                        '['.code -> ']'.code
                        '('.code -> ')'.code
                        '<'.code -> '>'.code
                        else -> currentChar
                    }
                    // pattern
                    chars!!.nextWhileIgnoreEscape { current: Int ->
                        current != delimChar
                    }
                    // The replacement is read only when the middle delimiter was found. The
                    // closing delimiter is taken only when the scan did not stop at a blank, a
                    // newline or -2.
                    if (chars!!.read(delimChar)) {
                        // replacement
                        chars!!.nextWhileIgnoreEscape { current: Int ->
                            current != delimChar && current !in setOf('}'.code, ' '.code, '\t'.code, '\n'.code, -2)
                        }
                        val curChar = chars!!.current()
                        if (curChar !in setOf(' '.code, '\t'.code, '\n'.code, -2)) {
                            // closing delimiter
                            chars!!.read(delimChar)
                        }
                    }
                }

                'F'.code -> {
                    tokenType = ShellTokenTypes.ZSH_REPEAT_MODIFIER
                    // the argument's closing delimiter ends the modifier
                    val curChar = chars!!.next()
                    val endChar = when (curChar) {
                        '('.code -> ')'.code
                        '{'.code -> '}'.code
                        '['.code -> ']'.code
                        '<'.code -> '>'.code
                        else -> curChar
                    }
                    lexerState.pushState(18014398509481984L)
                    lexerState._currentStateCodePoint = endChar
                    lexerState.pushState(268435456L)
                }

                'W'.code -> {
                    val curChar = chars!!.next()
                    val endChar = when (curChar) {
                        '('.code -> ')'.code
                        '{'.code -> '}'.code
                        '['.code -> ']'.code
                        '<'.code -> '>'.code
                        else -> curChar
                    }
                    chars!!.nextWhileIgnoreEscape { current: Int ->
                        current != endChar
                    }
                    // Without a closing delimiter, the whole 'W' token becomes BAD_CHARACTER.
                    if (chars!!.read(endChar)) {
                        val followedChar = chars!!.peek()
                        if (followedChar !in setOf(-4, '}'.code, ' '.code, '\t'.code, '\n'.code, -2)) {
                            // inject state
                            lexerState.pushState(18014398509481984L)
                        }
                    } else {
                        tokenType = TokenType.BAD_CHARACTER
                    }
                }

                else -> tokenType = TokenType.BAD_CHARACTER
            }
            tokenEnd = chars!!.index
            return true
        }
        if (isZshExpansionOperator) {
            /* bad char */  tokenType = TokenType.BAD_CHARACTER
            return true
        }
        return false
    }

    // Reads heredoc content and checks whether the current line or the next line ends the heredoc.
    private fun advanceHeredocContent(i: Int) {
        assert(chars.index > 0) { decode(17415, -8858) }
        assert((lexerState._currentState and STATE_HEREDOC_CONTENT_MASK) != 0L) { decode(17416, 31984) }
        // the heredoc being read is the first entry of the second-to-last heredoc list
        val info = lexerState._heredocs[lexerState._heredocs.size - 2][0]
        // The end-marker check comes first, so a line that matches the marker becomes HEREDOC_END
        // even if it contains '$' or '`'.
        if (currentLineIsHeredocEnd(info)) {
            tokenType = ShellTokenTypes.HEREDOC_END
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

    // Decides, for the current character, which kind of token to read and which reader to call.
    private fun advanceAny(ch: Int) {
        // -2 is handled first, so it never reaches the whitespace branch below.
        if (ch == -2) {
            readLineContinuations()
            return
        }
        if ((ch == ' '.code || ch == '\t'.code || ch == -2) && lexerState._currentState != 1L) {
            readWhitespace()
            return
        }
        if (ch == '\n'.code) {
            readLineFeed()
            return
        }
        if (ch == '$'.code && readDollarToken()) return

        val canBeCommand = when {
            isZsh && lexerState._currentState and 1125899940397056L != 0L && (lexerState._currentFlags and 256) == 256 ->
                (lexerState._currentCount shr 40 and 0xffL).toByte() > 0
            isZsh && lexerState._currentState and 1125899940397056L != 0L && (lexerState._currentFlags and 8) == 8
                    && (lexerState._currentFlags and 1024) == 1024 -> true
            isZsh && lexerState._currentState == 9007199254740992L -> true
            isZsh && lexerState._currentState == 4503599627370496L -> true
            isZsh && ch == '{'.code && (lexerState._currentFlags and 256) == 256 -> true
            isZsh && ch == '{'.code && (lexerState._currentFlags and 1024) == 1024 -> true
            ch == '{'.code && (lexerState._currentFlags and 8) == 8 -> true
            lexerState._currentState and 13510799083438080L != 0L ->
                (lexerState._currentCount shr 40 and 0xffL).toByte() > 0
            // Command position here needs the byte at bits 40–47 to be zero.
            lexerState._currentState == 0L || lexerState._currentState and 1126630059672610L != 0L ->
                (lexerState._currentCount shr 40 and 0xffL).toByte() == 0.toByte()
            else -> false
        }

        // In command position, try a conditional command, the other commands and the zsh keyword
        if (canBeCommand) {
            if (ch == '['.code && readConditionalCommand()) {
                return
            }
            if (readCommands()) {
                return
            }
            if (isZsh && ch == 'a'.code && (lexerState._currentFlags and 4096) == 4096 && chars.readWithCurrent(decode(17423, -7552), true)) {
                tokenType = ShellTokenTypes.ZSH_KEYWORD
                tokenEnd = chars.index
                return
            }
        }

        if (isZsh && ch == '}'.code && lexerState._currentState == 137438953472L) {
            // A zsh closing brace only closes the group when followed by end of input, a blank or
            // a separator. Otherwise it falls through and is read as ordinary text.
            if (when (val next = chars.peekEscaped()) {
                    -4, -2 -> true
                    ' '.code, '\t'.code, '\n'.code, -2 -> true
                    ';'.code, '&'.code, '|'.code, ')'.code, '`'.code, '<'.code, '>'.code -> true
                    else -> false
                }) {
                // Captured before popStateInternal, so the check uses the flags of the state being
                // closed.
                val wasUsePipe = (lexerState._currentFlags and 512) == 512
                lexerState.popStateInternal()

                if (wasUsePipe) {
                    // Adds one to the byte packed in bits 40–47 of _currentCount and leaves the
                    // other bits alone. The sum is cut back to a byte, so 0x7F + 1 is stored as
                    // 0x80 and reads as -128.
                    lexerState._currentCount = (lexerState._currentCount and (0xffL shl 40).inv()) or
                        ((((lexerState._currentCount shr 40 and 0xffL).toByte() + 1).toByte().toLong() and 0xffL) shl 40)
                } else {
                    lexerState._currentCount = lexerState._currentCount and (0xffL shl 40).inv() or (0.toByte().toLong() and 0xffL shl 40)
                    lexerState._currentFlags = lexerState._currentFlags and 1024.inv()
                }
                // Same byte increment as above, applied to bits 48–55.
                lexerState._currentCount = (lexerState._currentCount and (0xffL shl 48).inv()) or
                    ((((lexerState._currentCount shr 48 and 0xffL).toByte() + 1).toByte().toLong() and 0xffL) shl 48)

                tokenType = ShellTokenTypes.RIGHT_CURLY
                // Flag 4096 is set only when no parent state matches the mask. That flag gates the
                // zsh keyword check before this block.
                lexerState._currentFlags = if (!lexerState.hasAnyParentState(13510799083438080L)) {
                    lexerState._currentFlags or 4096
                } else {
                    lexerState._currentFlags and 4096.inv()
                }
                return
            }
        }

        if (ch == '#'.code && (lexerState._currentState == 0L || lexerState._currentState and 14637437246520446L != 0L)) {
            readComment()
            return
        }

        when (ch) {
            '('.code, ')'.code, '"'.code, '\''.code, '`'.code, '$'.code -> {
                if (lexerState._currentState == 512L && readRegularToken(ch)) return
            }
        }

        if (lexerState._currentState == 0L || lexerState._currentState and 14637437246520446L != 0L) {
            // In this state, parentheses are not read as regular tokens.
            if (!(lexerState._currentState == 2147483648L && (ch == '('.code || ch == ')'.code))) {
                when (ch) {
                    '"'.code, '$'.code, '&'.code, '('.code, ')'.code, ';'.code, '<'.code, '>'.code, '\''.code, '`'.code, '|'.code -> {
                        if (readRegularToken(ch)) return
                    }
                }
            }
        }
        if (lexerState._currentState and 4100L != 0L && ch == '\\'.code && readOldConditionalEscapedTokens()) {
            return
        }
        if ((lexerState._currentState == 0L || lexerState._currentState and 14637505965997694L != 0L) && readRegularLiteral(ch)) return

        if (isWordStart(ch)) {
            // State 1 marks the first word, which gets its own token type.
            tokenType = if (lexerState._currentState == 1L) ShellTokenTypes.INITIAL_WORD else ShellTokenTypes.WORD
            tokenEnd = readWord()
            return
        }
    }

  private fun readComment() {
    // Inside state 1024 (current or stacked), a backtick also ends the comment.
    val stopAtBacktick = lexerState._currentState == 1024L || lexerState._states.contains(1024L)
    var i = chars.index
    while (chars.hasNext()) {
      val c = chars.next()
      // A newline followed by another '#' line, after whitespace, continues the comment, so
      // consecutive comment lines form one token.
      if ((c == '\n'.code && !chars.readSkippingWhitespace(1, '#'.code)) || (stopAtBacktick && c == '`'.code)) {
        // i is the index before the stopping newline or backtick, so that character is left out of
        // the comment token.
        chars.setIndex(i)
        break
      } else {
        i = chars.index
      }
    }
    tokenType = ShellTokenTypes.COMMENT
    tokenEnd = chars.index
  }

  private fun readConditionalCommand(): Boolean {
    if (chars.peek('[')) {
      val nextCharCode: Int = chars.lookAhead(2)
      // "[[" opens an extended conditional only when followed by a space, tab, newline or -2.
      // Otherwise it falls through to the checks below.
      if (nextCharCode == ' '.code || nextCharCode == '\t'.code || nextCharCode == '\n'.code || nextCharCode == -2) {
        chars.next()
        this.tokenType = ShellTokenTypes.EXTENDED_COND_LEFT
        this.tokenEnd = chars.index
        lexerState.popIfAnyState(13510799083438080L)
        lexerState.pushState(512L)
        return true
      }
    }
    val peek = chars.peek()
    if (peek == ' '.code || peek == '\t'.code || peek == -2) {
      tokenType = ShellTokenTypes.CMD_ARG
      lexerState.pushState(4L)
      return true
    }
    return false
  }

  private fun readLineFeed() {
    this.tokenType = ShellTokenTypes.LINE_FEED
    if (!lexerState.isEmptyHeredocs()) {
      // should we skip tabs?
      val data = lexerState._heredocs[lexerState._heredocs.size - 1][0]
      // A pending heredoc makes this line feed switch into heredoc body lexing. Tab-stripping
      // heredocs get their own state.
      lexerState.pushState(if (data.getIgnoreTabs()) 274877906944L else 32768L)
      return
    }
    lexerState.popIfState(1073741824L)
    lexerState.popWhileAnyState(1125942353211480L)
    val currentState = lexerState._currentState
    if (currentState == 0L || (currentState and 1126630059672610L) != 0L) {
      // the counters are single bytes at bit 40 and bit 48 of _currentCount
      if (((lexerState._currentCount shr 40) and 0xffL).toByte() > 0) {
        lexerState._currentCount = lexerState._currentCount and (255L shl 48).inv()
      }
      lexerState._currentCount = lexerState._currentCount and (255L shl 40).inv()
      lexerState._currentFlags = lexerState._currentFlags and 1024.inv()
      resetCommandState(false)
    }
    if (lexerState.isEmptyHeredocs()) {
      tokenEnd = chars.nextWhile(BashCharClasses.getLineFeedSet())
      return
    }
    // should we skip tabs?
    val data = lexerState._heredocs[lexerState._heredocs.size - 1][0]
    lexerState.pushState(if (data.getIgnoreTabs()) 274877906944L else 32768L)
  }

  private fun readLineContinuations() {
    tokenType = ShellTokenTypes.LINE_CONT
    this.tokenEnd = chars.nextWhile(BashCharClasses.getLineContSet())
  }

  private fun readWhitespace() {
    tokenType = TokenType.WHITE_SPACE
    tokenEnd = chars.nextWhile(BashCharClasses.getWhiteSpaceSet())
    if (lexerState._currentState == 1073741824L) {
      // Flag 128 records that whitespace was already seen in state 1073741824. The second
      // whitespace run pops that state.
      if ((lexerState._currentFlags and 128) == 128) {
        lexerState.popStateInternal()
      }
      lexerState._currentFlags = lexerState._currentFlags or 128
    } else if (lexerState._currentState == 16L) {
      lexerState.popStateInternal()
    }
    lexerState._currentFlags = lexerState._currentFlags or 2048
  }

  @Suppress("ComplexMethod")
  private fun readDollarToken(): Boolean {
    val startedExpression = lexerState._currentState == 1L
    val c = chars.peek()
    // In state 1 a following blank does not make the dollar lone. Outside it, a blank, newline, -2
    // or -4 does.
    if (c != -4 && (startedExpression || !(c == ' '.code || c == '\t'.code || c == '\n'.code || c == -2))) {
      when (c.toChar()) {
        '\'' -> {
          // $'...' is read as a raw escaped string only outside state 1.
          if (!startedExpression) {
            chars.next()
            readRawStringEscaped()
            return true
          }
        }

        '(' -> {
          chars.next()
          if (chars.read('('.code)) {
            tokenType = ShellTokenTypes.DOLLAR_DPARENTH
            tokenEnd = chars.index
            lexerState.pushState(268435456L)
            return true
          }
          tokenType = ShellTokenTypes.DOLLAR_PARENTH
          tokenEnd = chars.index
          lexerState.pushState(32L)
          return true
        }

        '[' -> {
          chars.next()
          tokenType = ShellTokenTypes.DOLLAR_PARENTHESIS
          tokenEnd = chars.index
          lexerState.pushState(128L)
          return true
        }

        '{' -> {
          chars.next()
          tokenType = ShellTokenTypes.DOLLAR_BRACKET
          tokenEnd = chars.index
          val next = chars.peek()

          // Outside zsh, "${" followed by space, '|', newline or tab enters a separate state from
          // the usual parameter expansion.
          if (!isZsh && (next == ' '.code || next == '|'.code || next == '\n'.code || next == '\t'.code)) {
            lexerState.pushState(549755813888L)
            return true
          }
          lexerState.pushState(65536L)
          lexerState._currentFlags = lexerState._currentFlags or 64
          return true
        }

        else -> {
          if (readDollarVar()) {
            return true
          }
        }
      }
      return false
    }

    // a lone dollar sign
    tokenType = when (lexerState._currentState) {
      32768L -> ShellTokenTypes.HEREDOC_DOLLAR
      274877906944L -> ShellTokenTypes.HEREDOC_SKIP_TABS_DOLLAR
      else -> ShellTokenTypes.DOLLAR
    }
    // increments the byte counters at bit 40 and bit 48 of _currentCount
    val countAt40 = ((lexerState._currentCount shr 40) and 0xffL).toByte()
    // The byte wraps on overflow: 127 becomes -128 and 0xFF becomes 0. The 0xff mask keeps the
    // other bits of _currentCount unchanged.
    val incrementedAt40 = (countAt40 + 1).toByte()
    lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or ((incrementedAt40.toLong() and 0xffL) shl 40)
    val countAt48 = ((lexerState._currentCount shr 48) and 0xffL).toByte()
    val incrementedAt48 = (countAt48 + 1).toByte()
    lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or ((incrementedAt48.toLong() and 0xffL) shl 48)
    return true
  }

    private fun rethrow(c: IllegalStateException): IllegalStateException {
        return c
    }

    // Lexes one token of a glob pattern. The low byte of _currentCount holds the depth of open groups.
    private fun advanceGlobPattern(cc: Int): Boolean {
        var ch = cc

        val multiCharQuote =
            try {
                (lexerState._currentFlags and 1) == 1
            } catch (c: IllegalStateException) {
                throw rethrow(c)
            }

        try {
            // '#' starts a comment only before any pattern content has been seen and only in that
            // one state.
            if (ch == '#'.code && !multiCharQuote) {
                if (try {
                    lexerState._currentState == 17179869184L
                } catch (c: IllegalStateException) {
                    throw rethrow(c)
                }) {
                    readComment()
                    return true
                }
            }
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }

        val afterWhiteSpace =
            try {
                lexerState._currentState == 17179869184L
            } catch (c: IllegalStateException) {
                throw rethrow(c)
            }

        try {
            // -2 is handled the same as whitespace.
            if (ch == ' '.code || ch == '\t'.code || ch == '\n'.code || ch == -2) {
                if (!multiCharQuote || afterWhiteSpace) {
                return false
            }
                // no group is open any more: leave the pattern and reset the depth
                if ((lexerState._currentCount and 0xffL).toByte() <= 0) {
                    lexerState.popStateInternal()
                    // Clears only the depth byte; the upper bits of _currentCount stay as they
                    // were.
                    lexerState._currentCount = lexerState._currentCount and 0xffL.inv()
                }

            return false
            }
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }


        // From here on bit 1 of _currentFlags is set, so a later '#' is no longer read as a
        // comment and later whitespace can close the pattern.
        lexerState._currentFlags = lexerState._currentFlags or 1

        if (ch == '('.code) {
            val depth = (lexerState._currentCount and 0xffL).toByte()
            // Only the low byte changes and the upper bits of _currentCount are kept. For example,
            // depth 2 becomes 3. A depth of 127 wraps to -128, which later reads as no open group.
            lexerState._currentCount = lexerState._currentCount and 0xffL.inv() or ((depth + 1).toByte().toLong() and 0xffL)
            tokenType = ShellTokenTypes.M_LPAREN
            return true
        }

        if (ch == ')'.code) {
            // A ')' at depth 0 pops the state but leaves the count unchanged.
            if ((lexerState._currentCount and 0xffL).toByte() <= 0) { // no open group: this ')' ends the pattern
                tokenType = ShellTokenTypes.M_RPAREN
                lexerState.popStateInternal()
                return true
            }
            // otherwise it closes an open group
            val depth = (lexerState._currentCount and 0xffL).toByte()
            lexerState._currentCount = lexerState._currentCount and 0xffL.inv() or ((depth - 1).toByte().toLong() and 0xffL)
            tokenType = ShellTokenTypes.M_RPAREN
            return true
        }

        try {
            if (readOpenDoubleQuote(ch)) {
                return true
            }
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }

        try {
            // A quote opens a raw string only in that state; otherwise returning false hands it
            // back to the caller.
            if (ch == '\''.code) {
                if (!afterWhiteSpace) {
                    return false
                }

                readRawString()
                return true
            }
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }
        if (ch == '$'.code) {
            // '$' stays in the pattern only before ')' or a space
            val lookahead = chars.peek()
            try {
                if (lookahead != ')'.code && lookahead != ' '.code) {
                // Any other following character returns false, so the caller lexes the '$'.
                return false
            }
            } catch (c: IllegalStateException) {
                throw rethrow(c)
            }
        }


        if (try {
            ch == '`'.code
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }) {
            return false
        }

        // Outside that state, a character that follows '-' becomes a STRING2 token by itself.
        if (!afterWhiteSpace && try {
            chars.lookBehind(1, '-'.code)
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }) {
            tokenType = ShellTokenTypes.STRING2
            return true
        }

        try {
            if (ch == '@'.code || ch == '?'.code || ch == '+'.code || ch == '!'.code || ch == '*'.code) {
                // The token spans the operator and its '(' up to chars.index, so "@(" becomes one
                // STRING2 token.
                if (chars.read('(')) {
                    // extended glob group: count it so that its ')' does not end the pattern
                    val depth = (lexerState._currentCount and 0xffL).toByte()
                    lexerState._currentCount = lexerState._currentCount and 0xffL.inv() or ((depth + 1).toByte().toLong() and 0xffL)

                    tokenType = ShellTokenTypes.STRING2
                    tokenEnd = chars.index
                    return true
                }
            }
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }

        if (try {
            ch == '|'.code
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }) {
            tokenType = ShellTokenTypes.PIPE
            return true
        }
        if (try {
            ch == '['.code
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }) {
            tokenType = ShellTokenTypes.LSQUARE
            return true
        }
        if (try {
            ch == ']'.code
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }) {
            tokenType = ShellTokenTypes.RSQUARE
            return true
        }

        val globPunctuation =
            when (ch) {
                '*'.code, '/'.code, '['.code, ']'.code, '?'.code -> true
                else -> ch == '!'.code || ch == ')'.code || ch == '+'.code || ch == '-'.code || ch == '.'.code ||
                    ch == ':'.code || ch == '='.code || ch == '@'.code || ch == '^'.code || ch == '|'.code
            }

        // In zsh, '~' and '#' are never the start of a word; like glob punctuation, they fall
        // through to the one-character token at the end.
        if (!globPunctuation && !(isZsh && (ch == '~'.code || ch == '#'.code))) {
            // read the rest of the word up to whitespace, a shell metacharacter or glob punctuation
            chars.nextIfCurrentEscaped()
            while (true) {
                val cur = chars.peekEscaped()
                if (cur == ' '.code || cur == '\t'.code || cur == '\n'.code || cur == -2) {
                    break
                }
                if (cur == '"'.code || cur == '$'.code || cur == '&'.code || cur == '('.code || cur == ')'.code ||
                    cur == ';'.code || cur == '<'.code || cur == '>'.code || cur == '\''.code || cur == '`'.code ||
                    cur == '|'.code
                ) {
                    break
                }
                val curGlobPunctuation =
                    when (cur) {
                        '*'.code, '/'.code, '['.code, ']'.code, '?'.code -> true
                        else -> cur == '!'.code || cur == ')'.code || cur == '+'.code || cur == '-'.code || cur == '.'.code ||
                            cur == ':'.code || cur == '='.code || cur == '@'.code || cur == '^'.code || cur == '|'.code
                    }
                if (curGlobPunctuation) {
                    break
                }
                if (isZsh && (cur == '~'.code || cur == '#'.code)) {
                    break
                }
                // Stops at the end of the buffer, so nextEscaped is never called past the last
                // character.
                if (!chars.hasNext()) {
                    break
                }
                chars.nextEscaped()
            }
            tokenType = ShellTokenTypes.STRING2
            tokenEnd = chars.index
            return true
        }

        // tokenEnd is not moved here, so the token is the single current character.
        tokenType = ShellTokenTypes.STRING2
        return true
    }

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

    /**
     * Returns true when a token was read at c, false to leave c to the caller. Quotes are tried
     * before numbers and words.
     */
    private fun advanceArithmeticExpression( c: Int): Boolean {
        if (readOpenDoubleQuote(c)) {
            return true
        }

        if (c == '\''.code) {
            readRawString()
            return true
        }

        // whitespace pops the state only with flag 2048 set, a zero low byte of the count and state 1 shl 55
        if ((c == ' '.code || c == '\t'.code)
                && ((lexerState._currentFlags and 2048) == 2048)
                && (((lexerState._currentCount shr 24) and 0xFFL).toByte()) == 0.toByte()
                && (lexerState._currentState == 0x80000000000000L)) {
            lexerState.popStateInternal()
            this.readWhitespace()
            return true
        }

        if (readArithmeticInt(c)) {
            return true
        }

        // In state 0x2000, '[' and shell metacharacters return false so the caller lexes them. A
        // letter or '_' starts an ARITH_WORD.
        if (lexerState._currentState == 0x2000L) {
            if (c == '['.code) {
                return false
            }
            if ((c == '<'.code)
                    || (c == '>'.code)
                    // 34=" 36=$ 38=& 40=( 41=) 59=; 60=< 62=> 39=' 96=` 124=|
                    || c == 34 || c == 36 || c == 38
                    || c == 40 || c == 41 || c == 59
                    || c == 60 || c == 62 || c == 39
                    || c == 96 || c == 124) {
                return false
            }
            if (c == '_'.code || c in 'a'.code..'z'.code || c in 'A'.code..'Z'.code) {
                tokenEnd = readWord()
                tokenType = ShellTokenTypes.ARITH_WORD
                return true
            }
        }

        // A ';' in state 0x100 skips the operator check and is read as an arithmetic token even
        // though it is not in the list. Any other character outside the list returns false.
        if (c != ';'.code || (lexerState._currentState != 0x100L)) {
            if ((
                            // 33=! 35=# 37=% 38=& 40=( 41=) 42=* 43=+ 44=, 45=- 47=/ 58=:
                            // 60=< 62=> 61== 63=? 91=[ 93=] 94=^ 124=| 126=~
                            c == 33 || c == 35 || c == 37
                            || c == 38 || c == 40 || c == 41
                            || c == 42 || c == 43 || c == 44
                            || c == 45 || c == 47 || c == 58
                            || c == 60 || c == 62 || c == 61
                            || c == 63 || c == 91 || c == 93
                            || c == 94 || c == 124 || c == 126)
            ) {
            } else {
                return false
            }
        }

        this.readArithmeticToken(c)
        return true
    }

    private fun readArithmeticInt( c: Int): Boolean {
        if (BashCharClasses.getDecimalDigitSet().contains(c)) {
            this.chars!!.nextWhile(BashCharClasses.getDecimalDigitSet())
            // Plain digits end the number. A following '#' or 'x' continues the same ARITH_NUMBER
            // with bash integer characters, so "16#" or "0x" prefixes stay one token.
            if (!this.chars!!.read('#'.code)
                    && !this.chars!!.read('x'.code)
            ) {
                tokenEnd = chars!!.index
                tokenType = ShellTokenTypes.ARITH_NUMBER
                return true
            }

            this.chars!!.nextWhile(BashCharClasses.getBashIntCharSet())
            tokenEnd = chars!!.index
            tokenType = ShellTokenTypes.ARITH_NUMBER
            return true
        }

        return false
    }

    /**
    * State is kept in bit fields of lexerState so the lexer can restart from a saved state.
    */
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

    // Token readers for case separators, back quotes, raw strings and old-style
    // conditional escapes.
    private fun readCaseSeparator(): Boolean {
        // Accepts ';' with an optional '&', or a lone '&'; otherwise false is returned and no
        // token is set.
        val readA = chars.read(';')
        val readB = !readA && chars.read('&')
        if (!readA && !readB) return false
        if (readA) chars.read('&')

        resetCommandState(true)
        if (lexerState._currentState == 16777216L) {
            lexerState.pushState(17179869184L)
        }
        tokenType = ShellTokenTypes.CASE_SEPARATOR
        tokenEnd = chars.index
        return true
    }

    private fun readBackQuoteToken() {
        // A back quote closes if state 1024 is current or anywhere on the stack, so nested states
        // opened inside the back quotes are unwound together with it.
        val isBackQuoted = lexerState._currentState == 1024L || lexerState._states.contains(1024L)
        if (isBackQuoted) {
            // ends a back quote expression
            tokenType = ShellTokenTypes.BACKQUOTE_END
            lexerState.popStatesUntil(1024L)
            incrementCounters()
        } else {
            tokenType = ShellTokenTypes.BACKQUOTE_START
            lexerState.pushState(1024L)
        }
    }

    private fun readRawString() {
        tokenType = ShellTokenTypes.RAW_STRING
        chars.nextUntil(BashCharClasses.getSingleQuoteSet())
        // The closing quote is taken only when present, so an unterminated string ends where the
        // scan stopped.
        chars.read('\'')
        tokenEnd = chars.index
        // Closing state 134217728L resets the counter instead of incrementing it.
        if (lexerState._currentState == 134217728L) {
            lexerState.popStateInternal()
            // resets the counter held in bits 40..47 and clears flag 1024
            lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or ((0L and 0xffL) shl 40)
            lexerState._currentFlags = lexerState._currentFlags and 1024.inv()
        } else {
            incrementCounters()
        }
    }

    private fun readRawStringEscaped() {
        tokenType = ShellTokenTypes.RAW_STRING
        chars.nextIfCurrentEscaped()
        chars.nextWhileIgnoreEscape { BashCharClasses.isNotSingleQuote(it) }
        if (chars.peekEscaped() == '\''.code) chars.nextEscaped()
        tokenEnd = chars.index
        incrementCounters()
    }

    // Increments the byte counters held in bits 40..47 and 48..55 of the current count.
    private fun incrementCounters() {
        val lowCount = (lexerState._currentCount shr 40) and 0xffL
        // The sum is masked with 0xff, so a byte counter at 255 wraps to 0 and never carries into
        // the neighbouring field; bits outside 40..55 are left unchanged.
        lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or (((lowCount + 1) and 0xffL) shl 40)
        val highCount = (lexerState._currentCount shr 48) and 0xffL
        lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or (((highCount + 1) and 0xffL) shl 48)
    }

    private fun readOldConditionalEscapedTokens(): Boolean {
        if (chars.read('<')) {
            tokenType = ShellTokenTypes.COND_LESS
            tokenEnd = chars.index
            return true
        }
        if (chars.read('>')) {
            tokenType = ShellTokenTypes.COND_GREATER
            tokenEnd = chars.index
            return true
        }
        if (chars.read('(')) {
            tokenType = ShellTokenTypes.COND_LEFT_PAREN
            tokenEnd = chars.index
            return true
        }
        if (chars.read(')')) {
            tokenType = ShellTokenTypes.COND_RIGHT_PAREN
            tokenEnd = chars.index
            return true
        }

        // No token type or end is set when nothing matched.
        return false
    }

    /**
     * The parameter is the current code point. Returning false leaves `tokenType` and `tokenEnd`
     * untouched, and returning true means a token was set.
     */
    private fun readRegularLiteral(endOfLiteralPositionSearchStart: Int): Boolean {
        // the counter stored in bits 40..47 of the count is still zero
        val firstLiteral = (lexerState._currentCount shr 40 and 0xffL).toByte().toInt() == 0
        val assignStart = (lexerState._currentState and 68719477252L) != 0L
        val wordState = (lexerState._currentState and 536879112L) != 0L
        val countState = lexerState._currentState == 0L ||
            (lexerState._currentState and 1126630059672610L) != 0L
        // Flag 256 lets a literal count as first even when the counter is above zero.
        val hasFirstChar = countState && firstLiteral || (lexerState._currentFlags and 256) == 256
        val second = endOfLiteralPositionSearchStart == '['.code

        // array assignment start
        if (second && (assignStart || wordState ||
                (hasFirstChar && isArrayAssignment(0)))
        ) {
            tokenType = ShellTokenTypes.LEFT_SQUARE
            lexerState.pushState(1048576L)
            return true
        }

        val mayAssign = hasFirstChar || wordState

        // assignment operator
        if (mayAssign && (endOfLiteralPositionSearchStart == '='.code || endOfLiteralPositionSearchStart == '+'.code)
            // the previous character must end a name, an index or a quoted string
            && (chars.lookBehind(1) == ']'.code
                || chars.lookBehind(1) == '"'.code
                || chars.lookBehind(1) == '\''.code
                || BashCharClasses.isWordCharNext(chars.lookBehind(1))
            )
            // `+` only counts when it is followed by `=`
            && (endOfLiteralPositionSearchStart == '='.code || chars.read('='.code))
        ) {
            tokenType = ShellTokenTypes.WORD
            tokenEnd = chars.index
            // increment the counter stored in bits 48..55 of the count
            val assignLevel = (lexerState._currentCount shr 48 and 0xffL).toByte()
            // Adding 1 to the byte wraps 255 to 0 inside bits 48..55, so it never carries into
            // bits 56..63; for example 0xFF becomes 0x00.
            lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                (((assignLevel + 1).toByte().toLong() and 0xffL) shl 48)
            if (chars.peek('(')) {
                lexerState.pushState(536870912L)
            } else {
                lexerState.pushState(16L)
            }
            return true
        }

        // a literal cannot start with these characters
        if (endOfLiteralPositionSearchStart == '('.code && lexerState._currentState != 2147483648L) {
            // `(` can only be part of a literal in state 2147483648.
            return false
        }
        if ((
                endOfLiteralPositionSearchStart == '|'.code
                    || endOfLiteralPositionSearchStart == '&'.code
                    || endOfLiteralPositionSearchStart == '>'.code
                    || endOfLiteralPositionSearchStart == '<'.code
                    || endOfLiteralPositionSearchStart == '"'.code
                    || endOfLiteralPositionSearchStart == '`'.code
                    || endOfLiteralPositionSearchStart == '\''.code
                    || endOfLiteralPositionSearchStart == '\n'.code
                    || endOfLiteralPositionSearchStart == ';'.code
                    || endOfLiteralPositionSearchStart == '\r'.code
                    || endOfLiteralPositionSearchStart == '$'.code
                    || endOfLiteralPositionSearchStart == ' '.code
                    || endOfLiteralPositionSearchStart == '\t'.code
                    || mayAssign && endOfLiteralPositionSearchStart == '['.code && chars.peek('[')
                )
        ) {
            return false
        }

        // glob operator characters form a token of their own
        val extendedGlobState = lexerState._currentState == 16777216L
        if (extendedGlobState && (
                endOfLiteralPositionSearchStart == '!'.code
                    || endOfLiteralPositionSearchStart == '*'.code
                    || endOfLiteralPositionSearchStart == '-'.code
                    || endOfLiteralPositionSearchStart == '+'.code
                    || endOfLiteralPositionSearchStart == '@'.code
                    || endOfLiteralPositionSearchStart == '?'.code
                    || endOfLiteralPositionSearchStart == '['.code
                    || endOfLiteralPositionSearchStart == ']'.code
                )
        ) {
            tokenType = ShellTokenTypes.WORD
            return true
        }

        // Only in these states does `]` end the literal.
        val closesOnBracket = (lexerState._currentState and 516L) != 0L
        // When the literal touches `=`, the counters below are left alone.
        val adjacentToEquals = mayAssign && (chars.lookBehind(1, '='.code) || chars.peek('='))

        val parensValidWithoutObtrusiveExceptionsEarly = lexerState._currentState == 2147483648L

        // In state 2147483648, `)` still ends the literal once one of the masked parent states is
        // present.
        val parensValidWithoutObtrusiveExceptionsAtEnd =
            !parensValidWithoutObtrusiveExceptionsEarly || lexerState.hasAnyParentState(549764202528L)

        val startindex = chars.index
        chars.nextIfCurrentEscaped()

        parensValidWithout@while (true) {
            val currentCodePoint = chars.peekEscaped()

            if (extendedGlobState && (currentCodePoint == '!'.code
                    || currentCodePoint == '*'.code
                    || currentCodePoint == '+'.code
                    || currentCodePoint == '-'.code
                    || currentCodePoint == '?'.code
                    || currentCodePoint == '@'.code
                    || currentCodePoint == '['.code
                    || currentCodePoint == ']'.code
                )
            ) {
                // In extended glob state these characters end the literal, so each one becomes its
                // own token.
                break@parensValidWithout
            }
            when (currentCodePoint) {
                -4 -> break@parensValidWithout // end of input
                '\n'.code -> break@parensValidWithout
                '\r'.code -> break@parensValidWithout
                ';'.code -> break@parensValidWithout
                '|'.code -> break@parensValidWithout // end on pipes
                '&'.code -> break@parensValidWithout // end on ampersands as they may be background operators
                '\"'.code -> break@parensValidWithout // end on quotes
                '\''.code -> break@parensValidWithout // end on quotes
                '`'.code -> break@parensValidWithout // end on Backtick Groups
                '<'.code -> break@parensValidWithout // end on inputs and here documents
                '>'.code -> break@parensValidWithout // end on outputs
                '$'.code -> break@parensValidWithout // end on var that aren't in own token
                '='.code, '+'.code -> {
                    // `=` always qualifies, while `+` only qualifies when `=` follows it, as in
                    // `+=`.
                    if (mayAssign && (currentCodePoint == '='.code || chars.lookAhead('='.code, 2))) {
                        // a valid variable name before `=` or `+=` becomes a token of its own
                        val identifier = chars.subSequence(startindex, chars.index + 1)
                        // A variable name is an ASCII letter or underscore followed by letters,
                        // digits or underscores. An empty slice never qualifies, so "_x9" passes
                        // and "9x" fails.
                        var isVariable = identifier.length != 0 && (identifier[0] == '_'
                            || identifier[0] in 'a'..'z'
                            || identifier[0] in 'A'..'Z')
                        var pos = 1
                        while (isVariable && pos < identifier.length) {
                            val c = identifier[pos]
                            isVariable = c == '_' || c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9'
                            pos++
                        }
                        // When the name test fails, the `=` or `+` is read as part of the literal
                        // and the scan goes on.
                        if (isVariable) {
                            tokenType = ShellTokenTypes.WORD
                            tokenEnd = chars.index
                            return true
                        }
                    }
                }

                ']'.code -> {
                    if (closesOnBracket) {
                        break@parensValidWithout
                    }
                }

                '('.code -> {
                    if (!parensValidWithoutObtrusiveExceptionsEarly) {
                        break@parensValidWithout
                    }
                }

                ')'.code -> {
                    if (parensValidWithoutObtrusiveExceptionsAtEnd) {
                        break@parensValidWithout
                    }
                }

                '['.code -> {
                    // Here `[` ends the literal so that an array subscript can start its own
                    // token.
                    if (assignStart || wordState ||
                            (hasFirstChar && isArrayAssignment(1))) {
                        break@parensValidWithout
                    }
                }

                ' '.code,
                '\t'.code,
                -> {
                    break@parensValidWithout
                }
            }
            // Every code point that did not break out above, including `=`, `+`, `(` and `]` where
            // they are allowed, stays in the literal.
            chars.nextEscaped()
        }

        val flaggedState = lexerState._currentState == 1073741824L

        // The two lookaheads both have to match before the `((`...`))` state is considered.
        val startInsideDoubleLeftParens = countState && chars.lookAheadNonWhitespace('('.code, 1)
        if (startInsideDoubleLeftParens && chars.lookAheadNonWhitespace(')'.code, 2)) {
            // The state is only pushed when none of the masked states is current, so it is not
            // stacked again.
            if ((lexerState._currentState and 13510799083438080L) == 0L) {
                lexerState.pushState(67108864L)
            }
        } else if (!adjacentToEquals) {
            val next = chars.peekEscaped()
            // The counters stay unchanged when the literal is followed by a redirection, is in the
            // flagged state, or starts an array assignment.
            if (!(next == '>'.code || next == '<'.code || flaggedState || mayAssign && isArrayAssignment(1))) {
                // increment the counters stored in bits 40..47 and 48..55 of the count
                val firstLevel = (lexerState._currentCount shr 40 and 0xffL).toByte()
                // Both counters wrap at 255 the same way. The first one going above zero is what
                // makes later literals stop counting as `firstLiteral`.
                lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
                    (((firstLevel + 1).toByte().toLong() and 0xffL) shl 40)
                val assignLevel = (lexerState._currentCount shr 48 and 0xffL).toByte()
                lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
                    (((assignLevel + 1).toByte().toLong() and 0xffL) shl 48)
            }
        }

        // Flag 128 is only ever set here, never cleared.
        if (flaggedState && (lexerState._currentFlags and 128) != 128) {
            lexerState._currentFlags = lexerState._currentFlags or 128
        }

        // The order of the cases matters. State 1 always yields string content, even for a first
        // literal.
        val int128 = when {
            lexerState._currentState == 1L -> ShellTokenTypes.STRING_CONTENT
            firstLiteral && (lexerState._currentState and 1125899940397120L) != 0L -> ShellTokenTypes.COMMAND_WORD
            // In zsh mode only, this gives a second route to COMMAND_WORD, but only when flags 4
            // and 256 are both clear.
            isZsh && (lexerState._currentState and 1125899940397056L) != 0L &&
                (lexerState._currentFlags and 4) != 4 &&
                (lexerState._currentFlags and 256) != 256 -> ShellTokenTypes.COMMAND_WORD
            else -> ShellTokenTypes.WORD
        }
        tokenType = int128
        tokenEnd = chars.index
        return true
    }

  /** Returns true if `[...]` at this position is an associative/indexed array assignment. */
  private fun isArrayAssignment(start: Int): Boolean {
    if (!chars.lookAhead('['.code, start)) return false
    var depth = 1
    var i = start + 1
    val limit = i + 64
    // Nested brackets are counted, so `[a[1]]=` matches only at the outer `]`.
    while (depth >= 1) {
      when (chars.lookAhead(i)) {
        -4 -> return false
        '\n'.code -> return false
        '['.code -> depth++
        ']'.code -> depth--
      }
      // The closing bracket must appear within 64 characters of the opening one, or this gives up.
      // For `a[x]+=1` with start at `[`, depth falls to 0 at `]`, i then points at `+`, and the
      // following `=` makes this true.
      if (i++ >= limit) return false
    }
    if (chars.lookAhead('='.code, i)) return true
    if (!chars.lookAhead('+'.code, i)) return false
    return chars.lookAhead('='.code, i + 1)
  }

  /**
   * Reads the rest of the current word. Which characters end the word depends
   * on the current lexer state. Returns the index where the word ends.
   */
  private fun readWord(): Int {
    // An escaped first character belongs to the word even if it would otherwise end it.
    chars.nextIfCurrentEscaped()
    val s = lexerState._currentState
    val identifierByRule = (s and 786433L) != 0L
    val isWordPart = (s and 4612L) != 0L
    val expansionState = (s and 2251799815716864L) != 0L
    val tags = s == 2048L
    val s2 = s == 1L
    val slashEndsWord = !(s == 524288L || s2 ||
      (s == 262144L && (lexerState._currentFlags and 32) == 32))
    val plusEndsWord = !identifierByRule || expansionState
    val minusEndsWord = !identifierByRule || isWordPart
    val braceEndsWord = expansionState || s == 131072L ||
      (s == 268435456L && lexerState.hasAnyParentState(131072L))
    val colonEndsWord = (s and 36028797288653184L) != 0L
    val patternFilter = (s and 36028797288522112L) != 0L
    val caseClause = (s and 196608L) != 0L
    var index = chars.index
    loop@ while (true) {
      val c = chars.nextLineCont()
      if (!identifierByRule) {
        when (c) {
          '\t'.code,
          '\n'.code,
          '\r'.code,
          ' '.code,
          '&'.code,
          '('.code,
          ')'.code,
          ';'.code,
          '<'.code,
          '>'.code,
          '|'.code -> break@loop
        }
      }
      if (patternFilter) {
        // in pattern
        when (c) {
          '!'.code, '%'.code, '*'.code, ','.code,
          '='.code, '?'.code, '['.code, ']'.code,
          '^'.code, '~'.code -> break@loop
        }
      }
      when (c) {
        -4, '"'.code, '`'.code -> break@loop
        '#'.code, '@'.code -> if (caseClause) break@loop
        '$'.code -> if (!tags) break@loop
        '\''.code -> if (!s2) break@loop
        '+'.code -> if (plusEndsWord) break@loop
        '-'.code -> if (minusEndsWord) break@loop
        '/'.code -> if (slashEndsWord) break@loop
        ':'.code -> if (colonEndsWord) break@loop
        // an escaped character is always part of the word
        '\\'.code -> if (chars.hasNext()) chars.next()
        '}'.code -> if (braceEndsWord) break@loop
      }
      index = chars.index
    }
    // Index was last advanced before the terminating character, so the terminator is left for the
    // next token.
    chars.setIndex(index)
    return index
  }

  /** Reads a command word known from the command mapping and applies its state changes. */
  private fun readCommandsByMapping(): Boolean {
    val spec = findCommandSpec() ?: return false
    var poppedState = -1L
    var poppedFlags = 0
    // State and flags are captured before popping so the post action sees what was removed;
    // without a pop it gets -1 and 0.
    if (spec.popStates != -1L) {
      val state = lexerState._currentState
      val flags = lexerState._currentFlags
      if (lexerState.popIfAnyState(spec.popStates)) {
        poppedState = state
        poppedFlags = flags
      }
    }
    if (spec.commandWord) {
      // increments the counter bytes at bit 40 and bit 48 of the packed counts
      val commandCount = ((lexerState._currentCount shr 40) and 0xffL).toByte()
      lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
        (((commandCount + 1).toByte().toLong() and 0xffL) shl 40)
      val pipelineCount = ((lexerState._currentCount shr 48) and 0xffL).toByte()
      lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
        (((pipelineCount + 1).toByte().toLong() and 0xffL) shl 48)
    }
    // A spec that is both a command word and a pipeline word advances the bit-48 byte twice.
    if (spec.pipelineWord) {
      val pipelineCount = ((lexerState._currentCount shr 48) and 0xffL).toByte()
      lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
        (((pipelineCount + 1).toByte().toLong() and 0xffL) shl 48)
    }
    if (spec.newState != -1L) {
      lexerState.pushState(spec.newState)
    }
    spec.postAction?.execute(lexerState, chars, poppedState, poppedFlags)
    tokenType = spec.tokenType
    tokenEnd = chars.index
    return true
  }

  /**
   * Walks the command trie from the current position and returns the first spec
   * whose word ends here. Restores the position if none matches.
   */
  private fun findCommandSpec(): CommandSpec? {
    val index = chars.index
    var length = 0
    var node = CommandMappings.commandGraph.rootNode
    // Words longer than 8 code points never match, and the shortest matching word wins.
    while (length < 8) {
      val current = chars.current()
      length++
      val next = node.get(current)
      val spec = if (next != null) next.value as CommandSpec? else null
      // A spec without a language filter applies to every language.
      if (next != null && spec != null && (spec.languageFilter == null || spec.languageFilter == language)) {
        val peek = chars.peekLineCont()
        val atWordEnd = peek == -4 || peek == -2 ||
          peek == ' '.code || peek == '\t'.code || peek == '\n'.code || peek == -2 ||
          peek == ';'.code || peek == '&'.code || peek == '|'.code || peek == ')'.code ||
          peek == '`'.code || peek == '<'.code || peek == '>'.code
        val endsHere = atWordEnd || (spec.acceptOpenParen && peek == '('.code)
        if (endsHere &&
          (!spec.batsCoreOnly || batsCoreEnabled) &&
          (!spec.onlyCommandStart || ((lexerState._currentCount shr 40) and 0xffL) == 0L)
        ) {
          return spec
        }
      }
      if (next == null) break
      node = next
      if (chars.eof()) break
      chars.nextLineCont()
    }
    // With no match the cursor returns to where the word began.
    chars.setIndex(index)
    return null
  }

    // ---- readers the pieces call but did not contain ---------------------------------------------------------------

    /**
     * Inside `[[ ]]`: the operators `&&`, `||`, `<`, `>` and `=~`, which would otherwise not form a
     * token there. After `=~` the regular expression state follows. Returns false for anything else.
     */
    private fun advanceConditional(c: Int): Boolean {
        if (lexerState._currentState != 512L) {
            return false
        }
        when (c) {
            '&'.code -> if (chars.read('&')) {
                tokenType = ShellTokenTypes.AND_AND
                return true
            }
            '|'.code -> if (chars.read('|')) {
                tokenType = ShellTokenTypes.OR_OR
                return true
            }
            '<'.code -> {
                tokenType = ShellTokenTypes.COND_LESS
                return true
            }
            '>'.code -> {
                tokenType = ShellTokenTypes.COND_GREATER
                return true
            }
            '='.code -> {
                // "=~" as a word of its own
                val before = chars.lookBehind(1)
                val after = chars.lookAhead(2)
                if ((before == ' '.code || before == '\t'.code) && chars.peek('~') &&
                    (after == ' '.code || after == '\t'.code || after == -2)
                ) {
                    chars.next()
                    tokenType = ShellTokenTypes.WORD
                    lexerState.pushState(2048L)
                    return true
                }
            }
        }
        return false
    }

    /** Reads a reserved word of [CommandMappings] where a command may start. */
    private fun readCommands(): Boolean {
        return readCommandsByMapping()
    }

    /**
     * After `$`: a variable name or a one-character parameter (`$1`, `$?`, `$#`, ...) forms one
     * VARIABLE token with the dollar sign. Returns false, reading nothing, when neither follows.
     */
    private fun readDollarVar(): Boolean {
        val next = chars.peek()
        if (!BashCharClasses.isWordCharFirst(next)) {
            return false
        }
        chars.next()
        if (BashCharClasses.isNameCharFirst(next)) {
            chars.nextWhile(BashCharClasses.getBashNameCharNextSet())
        }
        tokenType = ShellTokenTypes.VARIABLE
        tokenEnd = chars.index
        incrementCounters()
        return true
    }

    /**
     * Starts a new command: pops the states that end with a command, with [leaveCaseItem] also the
     * body of a case item, and clears the word counters and the flags of the state left on top.
     */
    private fun resetCommandState(leaveCaseItem: Boolean) {
        lexerState.popWhileAnyState(1125942353211480L)
        if (leaveCaseItem) {
            lexerState.popIfState(2L)
        }
        lexerState._currentCount = lexerState._currentCount and (255L shl 40).inv() and (255L shl 48).inv()
        lexerState._currentFlags = 0
    }

    companion object {
        /**
         * lateinit: reading either array before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var stringTable: Array<String?>
        private lateinit var stringCache: Array<String?>

        private const val STATE_HEREDOC_CONTENT_MASK = 274877939712L

    /** Accepts a heredoc marker character, tracking open single and double quotes. */
    private fun heredocMarkerAction(
      singleQuoteDepth: Ref.IntRef,
      doubleQuoteDepth: Ref.IntRef,
      c: Int,
    ): Boolean {
      return when {
        c == '\''.code -> {
          // Each quote toggles its depth between 0 and 1, and quote characters are always
          // accepted.
          if (singleQuoteDepth.element <= 0) singleQuoteDepth.element += 1 else singleQuoteDepth.element -= 1
          true
        }
        c == '"'.code -> {
          if (doubleQuoteDepth.element <= 0) doubleQuoteDepth.element += 1 else doubleQuoteDepth.element -= 1
          true
        }
        // Inside either quote every character is accepted.
        c == -3 || singleQuoteDepth.element > 0 || doubleQuoteDepth.element > 0 -> true
        else -> BashCharClasses.isWordCharNext(c) || c == '\$'.code
      }
    }

        // The table of encoded strings is not in the repository, so it stays empty.
        private val tokenNames: Array<String> = arrayOf()
        /**
         * This array runs parallel to tokenNames and holds decoded strings by the same index, with
         * null until first use.
         */
        // Without the table nothing is decoded: each slot holds a string made from its key.
        private val tokenNames2: Array<String?> = Array(16) { "decode#" + (it xor 17418) }

        /**
         * This returns true while ch may continue a zsh parameter-expansion flag. It stops at ')',
         * at the given stop character, at -4, or at space, tab, newline or -2.
         */
        private fun advanceZshParamExpansionFlagLambda2(stop: Int, ch: Int): Boolean {
            if (ch == 41 || ch == stop || ch == -4) return false
            return ch != 32 && ch != 9 && ch != 10 && ch != -2 // !(WHITESPACE)
        }

        /**
         * This returns true while ch may continue a zsh colon modifier. It stops at '}', at the
         * given stop character, at -4, or at space, tab, newline or -2.
         */
        private fun advanceZshColonModifierLambda3(stop: Int, ch: Int): Boolean {
            if (ch == 125 || ch == stop || ch == -4) return false
            return ch != 32 && ch != 9 && ch != 10 && ch != -2 // !(WHITESPACE)
        }

        /**
         * This has the same stop set as advanceZshColonModifierLambda3: '}', stop, -4, space, tab,
         * newline and -2.
         */
        private fun advanceZshColonModifierLambda4(stop: Int, ch: Int): Boolean {
            if (ch == 125 || ch == stop || ch == -4) return false
            return ch != 32 && ch != 9 && ch != 10 && ch != -2 // !(WHITESPACE)
        }

        /**
         * This has the same stop set as advanceZshColonModifierLambda3: '}', stop, -4, space, tab,
         * newline and -2.
         */
        private fun advanceZshColonModifierLambda5(stop: Int, ch: Int): Boolean {
            if (ch == 125 || ch == stop || ch == -4) return false
            return ch != 32 && ch != 9 && ch != 10 && ch != -2 // !(WHITESPACE)
        }

        /**
         * Heredoc content continues until a newline, -4, -2, a backtick or '$'. The backtick and
         * '$' are excluded so that command and parameter substitutions can start a new token.
         */
        private fun advanceHeredocContentLambda6(ch: Int): Boolean {
            return ch != 10 && ch != -4 && ch != -2 && ch != '`'.code && ch != '$'.code
        }

        // Decodes the encoded string selected by key on first use and caches the result.
        @JvmStatic
        private fun decode(key: Int, seed: Int): String {
            // The key is XORed with a constant and masked to 16 bits, giving an index in 0..65535
            // that must lie inside tokenNames. For example, key 17418 gives index 0.
            val index = (key xor 17418) and 65535
            // A null slot means not yet decoded, so each index is decoded once and later calls
            // return the cached string.
            if (tokenNames2[index] == null) {
                val res = tokenNames[index].toCharArray()
                // The low byte of the still-encoded first character picks the shift from this
                // table. The entry must therefore be non-empty, because res[0] throws on an empty
                // array.
                val shift = (res[0].code and 255).let {
                    when (it) {
                        0 -> 130
                        1 -> 83
                        2 -> 133
                        3 -> 10
                        4 -> 71
                        5 -> 19
                        6 -> 35
                        7 -> 59
                        8 -> 8
                        9 -> 127
                        10 -> 69
                        11 -> 30
                        12 -> 192
                        13 -> 193
                        14 -> 240
                        15 -> 163
                        16 -> 136
                        17 -> 49
                        18 -> 34
                        19 -> 57
                        20 -> 95
                        21 -> 70
                        22 -> 235
                        23 -> 89
                        24 -> 135
                        25 -> 160
                        26 -> 134
                        27 -> 1
                        28 -> 171
                        29 -> 179
                        30 -> 106
                        31 -> 147
                        32 -> 107
                        33 -> 211
                        34 -> 13
                        35 -> 205
                        36 -> 79
                        37 -> 152
                        38 -> 14
                        39 -> 214
                        40 -> 132
                        41 -> 198
                        42 -> 146
                        43 -> 61
                        44 -> 231
                        45 -> 245
                        46 -> 129
                        47 -> 251
                        48 -> 184
                        49 -> 186
                        50 -> 178
                        51 -> 222
                        52 -> 168
                        53 -> 96
                        54 -> 248
                        55 -> 141
                        56 -> 38
                        57 -> 53
                        58 -> 188
                        59 -> 239
                        60 -> 138
                        61 -> 18
                        62 -> 37
                        63 -> 126
                        64 -> 6
                        65 -> 116
                        66 -> 159
                        67 -> 51
                        68 -> 218
                        69 -> 28
                        70 -> 105
                        71 -> 46
                        72 -> 94
                        73 -> 117
                        74 -> 2
                        75 -> 195
                        76 -> 88
                        77 -> 120
                        78 -> 123
                        79 -> 244
                        80 -> 177
                        81 -> 52
                        82 -> 27
                        83 -> 122
                        84 -> 249
                        85 -> 210
                        86 -> 151
                        87 -> 124
                        88 -> 104
                        89 -> 148
                        90 -> 221
                        91 -> 77
                        92 -> 68
                        93 -> 169
                        94 -> 3
                        95 -> 73
                        96 -> 238
                        97 -> 139
                        98 -> 125
                        99 -> 64
                        100 -> 219
                        101 -> 157
                        102 -> 47
                        103 -> 247
                        104 -> 92
                        105 -> 197
                        106 -> 15
                        107 -> 142
                        108 -> 162
                        109 -> 206
                        110 -> 158
                        111 -> 155
                        112 -> 196
                        113 -> 55
                        114 -> 82
                        115 -> 29
                        116 -> 202
                        117 -> 182
                        118 -> 33
                        119 -> 75
                        120 -> 85
                        121 -> 225
                        122 -> 183
                        123 -> 121
                        124 -> 212
                        125 -> 78
                        126 -> 241
                        127 -> 50
                        128 -> 114
                        129 -> 190
                        130 -> 66
                        131 -> 90
                        132 -> 84
                        133 -> 223
                        134 -> 209
                        135 -> 62
                        136 -> 97
                        137 -> 252
                        138 -> 100
                        139 -> 153
                        140 -> 91
                        141 -> 111
                        142 -> 144
                        143 -> 201
                        144 -> 16
                        145 -> 36
                        146 -> 170
                        147 -> 112
                        148 -> 26
                        149 -> 22
                        150 -> 109
                        151 -> 41
                        152 -> 166
                        153 -> 143
                        154 -> 233
                        155 -> 17
                        156 -> 137
                        157 -> 154
                        158 -> 181
                        159 -> 76
                        160 -> 87
                        161 -> 224
                        162 -> 175
                        163 -> 250
                        164 -> 203
                        165 -> 74
                        166 -> 246
                        167 -> 5
                        168 -> 185
                        169 -> 220
                        170 -> 140
                        171 -> 86
                        172 -> 200
                        173 -> 199
                        174 -> 118
                        175 -> 12
                        176 -> 43
                        177 -> 227
                        178 -> 176
                        179 -> 243
                        180 -> 191
                        181 -> 172
                        182 -> 215
                        183 -> 242
                        184 -> 60
                        185 -> 23
                        186 -> 31
                        187 -> 204
                        188 -> 9
                        189 -> 213
                        190 -> 101
                        191 -> 230
                        192 -> 32
                        193 -> 180
                        194 -> 48
                        195 -> 63
                        196 -> 173
                        197 -> 161
                        198 -> 81
                        199 -> 174
                        200 -> 149
                        201 -> 0
                        202 -> 72
                        203 -> 113
                        204 -> 44
                        205 -> 253
                        206 -> 156
                        207 -> 228
                        208 -> 254
                        209 -> 67
                        210 -> 98
                        211 -> 232
                        212 -> 103
                        213 -> 40
                        214 -> 167
                        215 -> 56
                        216 -> 65
                        217 -> 42
                        218 -> 207
                        219 -> 21
                        220 -> 208
                        221 -> 234
                        222 -> 131
                        223 -> 99
                        224 -> 255
                        225 -> 217
                        226 -> 164
                        227 -> 226
                        228 -> 189
                        229 -> 150
                        230 -> 229
                        231 -> 187
                        232 -> 24
                        233 -> 110
                        234 -> 102
                        235 -> 20
                        236 -> 237
                        237 -> 7
                        238 -> 58
                        239 -> 93
                        240 -> 145
                        241 -> 108
                        242 -> 119
                        243 -> 54
                        244 -> 194
                        245 -> 80
                        246 -> 4
                        247 -> 165
                        248 -> 25
                        249 -> 11
                        250 -> 236
                        251 -> 115
                        252 -> 216
                        253 -> 128
                        254 -> 45
                        255 -> 39
                        else -> 39
                    }
                }
                // The seed's low byte starts the even-position key and its second byte starts the
                // odd-position key. Bits above 16 are ignored. For seed 0x1234, decodeKey1 = 0x34
                // = 52 and decodeKey2 = 0x12 = 18.
                var decodeKey1 = seed and 0xFF
                var decodeKey2 = (seed and 0xFFFF) ushr 8

                // Subtracting shift and adding 256 when negative keeps the key in 0..255. With key
                // 52 and shift 60, 52 - 60 = -8 becomes 248.
                decodeKey1 -= shift
                if (decodeKey1 < 0) {
                    decodeKey1 += 256
                }

                decodeKey2 -= shift
                if (decodeKey2 < 0) {
                    decodeKey2 += 256
                }

                var i = 0
                while (i < res.size) {
                    // Even and odd positions use separate rolling keys. Each lane therefore
                    // depends only on its own earlier characters, and reordering the branches
                    // changes every output character.
                    if (i % 2 == 0) {
                        // XOR with a key in 0..255 changes only the low eight bits of the
                        // character.
                        res[i] = (res[i].code xor decodeKey1).toChar()
                        // This rotates the low byte left by five bits, leaving bits above eight
                        // set until the mask on the next line. With decodeKey1 = 1 the result is
                        // 32.
                        decodeKey1 = decodeKey1 shl 5 or (decodeKey1 ushr 3)
                        // Infix calls share one precedence and group left to right, so this is
                        // (key xor decoded char) and 255. The key stays in 0..255, and each
                        // decoded character feeds the key used for the next character in the same
                        // lane.
                        decodeKey1 = decodeKey1 xor res[i].code and 255
                    } else {
                        res[i] = (res[i].code xor decodeKey2).toChar()
                        decodeKey2 = decodeKey2 shl 5 or (decodeKey2 ushr 3)
                        decodeKey2 = decodeKey2 xor res[i].code and 255
                    }
                    i++
                }
                // Interning makes equal decoded strings share one instance.
                tokenNames2[index] = String(res).intern()
            }

            return tokenNames2[index]!!
        }
    }
}
