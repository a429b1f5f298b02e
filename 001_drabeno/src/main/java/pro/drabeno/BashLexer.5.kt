package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType

/**
 * Each advance helper sets tokenType, and sometimes tokenEnd, when it returns true. A false result
 * means no token was set by that helper.
 */
class BashLexer : LexerBase() {
    private val lexerState: LexerState = LexerState()
    private var tokenType: IElementType? = null
    private var tokenEnd = 0
    private var chars: TextBuffer? = null


    private fun advanceParamExpansionRepl(codePoint: Int): Boolean {
        // flag 16 marks the pattern as started, flag 32 the '/' before the replacement
        if (codePoint == '/'.code) {
            // A '/' seen before any pattern char does not set flag 16, so it is never a separator.
            // Flag 32 makes only the first later '/' the separator.
            if ((lexerState._currentFlags and 16) == 16) {
                if ((lexerState._currentFlags and 32) != 32) {
                    tokenType = BashTokenTypes.PARAM_REPLACE_SEPARATOR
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
            tokenType = BashTokenTypes.PARAM_SLICE_COLON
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
                tokenType = BashTokenTypes.ZSH_PARAM_FLAG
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
                tokenType = BashTokenTypes.ZSH_PARAM_FLAG
                tokenEnd = chars!!.index
            }

            ')'.code -> {
                // exit parsing state
                lexerState.popStateInternal()
                tokenType = BashTokenTypes.ZSH_PARAM_FLAGS_END
            }

            else -> tokenType = BashTokenTypes.ZSH_PARAM_SIMPLE_FLAG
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
            tokenType = BashTokenTypes.ZSH_MODIFIER_COLON
            return true
        }

        // closing delimiter of an 'F' modifier's argument
        if (lexerState._currentStateCodePoint >= 0 && codePoint == lexerState._currentStateCodePoint) {
            tokenType = BashTokenTypes.ZSH_MODIFIER_COLON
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
            tokenType = BashTokenTypes.ZSH_MODIFIER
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
            tokenEnd = chars!!.nextWhile(LexerCharSets.getDecimalDigitSet())
            tokenType = if (oldEnd != tokenEnd) BashTokenTypes.ZSH_MODIFIER_WITH_ARGUMENT else BashTokenTypes.ZSH_MODIFIER
            return true
        }
        if (codePoint in setOf('&'.code, 'g'.code, 's'.code, 'f'.code, 'F'.code, 'w'.code, 'W'.code)) {
            tokenType = BashTokenTypes.ZSH_MODIFIER_WITH_ARGUMENT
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
                            current != delimChar
                        }
                        val curChar = chars!!.current()
                        if (curChar !in setOf(' '.code, '\t'.code, '\n'.code, -2)) {
                            // closing delimiter
                            chars!!.read(delimChar)
                        }
                    }
                }

                'F'.code -> {
                    tokenType = BashTokenTypes.ZSH_REPEAT_MODIFIER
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

}
