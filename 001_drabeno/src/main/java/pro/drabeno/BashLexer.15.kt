package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType

// Token readers for case separators, back quotes, raw strings and old-style
// conditional escapes.
class BashLexer : LexerBase() {

    private lateinit var chars: TextBuffer

    private var tokenType: IElementType? = null
    private var tokenEnd: CharOffset = 0

    private val lexerState = LexerState()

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
        chars.nextUntil(CharUtil.singleQuoteSet)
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
        chars.nextWhileIgnoreEscape(NotSingleQuoteCheck)
        if (chars.peekEscaped() == '\'') chars.nextEscaped()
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

}
