package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType

class BashLexer(private val isZsh: Boolean) : LexerBase() {
    private var chars = CodePointCursor()
    private var tokenType: IElementType? = null
    private var tokenEnd = 0
    private val lexerState = ParserBuilderState()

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
            if (isZsh && ch == 'a'.code && (lexerState._currentFlags and 4096) == 4096 && chars.readWithCurrent(decodeString(17423, -7552), true)) {
                tokenType = BashTokenTypes.ZSH_KEYWORD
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

                tokenType = BashTokenTypes.RIGHT_CURLY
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
            tokenType = if (lexerState._currentState == 1L) BashTokenTypes.INITIAL_WORD else BashTokenTypes.WORD
            tokenEnd = readWord()
            return
        }
    }
}
