package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType

class BashLexer(private val isZsh: Boolean) : LexerBase() {

    private var chars: CodePointCursor = CodePointCursor()
    private var tokenType: IElementType? = null
    private var tokenEnd = 0
    private val lexerState: ParserBuilderState = ParserBuilderState()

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
            tokenType = BashTokenTypes.LEFT_SQUARE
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
            tokenType = BashTokenTypes.WORD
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
            tokenType = BashTokenTypes.WORD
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
                            tokenType = BashTokenTypes.WORD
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
            lexerState._currentState == 1L -> BashTokenTypes.STRING_CONTENT
            firstLiteral && (lexerState._currentState and 1125899940397120L) != 0L -> BashTokenTypes.COMMAND_WORD
            // In zsh mode only, this gives a second route to COMMAND_WORD, but only when flags 4
            // and 256 are both clear.
            isZsh && (lexerState._currentState and 1125899940397056L) != 0L &&
                (lexerState._currentFlags and 4) != 4 &&
                (lexerState._currentFlags and 256) != 256 -> BashTokenTypes.COMMAND_WORD
            else -> BashTokenTypes.WORD
        }
        tokenType = int128
        tokenEnd = chars.index
        return true
    }
}
