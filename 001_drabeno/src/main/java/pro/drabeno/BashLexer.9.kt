package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType

class BashLexer(private val isZsh: Boolean) : LexerBase() {
    private lateinit var chars: TextBuffer
    private var tokenType: IElementType? = null
    private var tokenEnd: Int = 0
    private val lexerState = LexerState()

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
            tokenType = BashTokenTypes.M_LPAREN
            return true
        }

        if (ch == ')'.code) {
            // A ')' at depth 0 pops the state but leaves the count unchanged.
            if ((lexerState._currentCount and 0xffL).toByte() <= 0) { // no open group: this ')' ends the pattern
                tokenType = BashTokenTypes.M_RPAREN
                lexerState.popStateInternal()
                return true
            }
            // otherwise it closes an open group
            val depth = (lexerState._currentCount and 0xffL).toByte()
            lexerState._currentCount = lexerState._currentCount and 0xffL.inv() or ((depth - 1).toByte().toLong() and 0xffL)
            tokenType = BashTokenTypes.M_RPAREN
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
            tokenType = BashTokenTypes.STRING2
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

                    tokenType = BashTokenTypes.STRING2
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
            tokenType = BashTokenTypes.PIPE
            return true
        }
        if (try {
            ch == '['.code
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }) {
            tokenType = BashTokenTypes.LSQUARE
            return true
        }
        if (try {
            ch == ']'.code
        } catch (c: IllegalStateException) {
            throw rethrow(c)
        }) {
            tokenType = BashTokenTypes.RSQUARE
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
            tokenType = BashTokenTypes.STRING2
            tokenEnd = chars.index
            return true
        }

        // tokenEnd is not moved here, so the token is the single current character.
        tokenType = BashTokenTypes.STRING2
        return true
    }
}
