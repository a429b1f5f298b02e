package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType

class BashLexer : LexerBase {

    private var chars: TextBuffer? = null
    private var tokenType: IElementType? = null
    private var tokenEnd: Int = 0

    private val lexerState: LexerState = LexerState()

    companion object {
        private val stringTable: Array<String>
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
        if (CharUtil.getDecimalDigitSet().contains(c)) {
            this.chars!!.nextWhile(CharUtil.getDecimalDigitSet())
            // Plain digits end the number. A following '#' or 'x' continues the same ARITH_NUMBER
            // with bash integer characters, so "16#" or "0x" prefixes stay one token.
            if (!this.chars!!.read('#'.code)
                    && !this.chars!!.read('x'.code)
            ) {
                tokenEnd = chars!!.index
                tokenType = ShellTokenTypes.ARITH_NUMBER
                return true
            }

            this.chars!!.nextWhile(CharUtil.getBashIntCharSet())
            tokenEnd = chars!!.index
            tokenType = ShellTokenTypes.ARITH_NUMBER
            return true
        }

        return false
    }

}
