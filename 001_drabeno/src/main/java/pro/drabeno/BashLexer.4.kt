package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType

class BashLexer (private val lexerState: ParserBuilderState,
                 private val isZsh: Boolean) : LexerBase() {

    private lateinit var chars: CodePointCursor

    private var tokenType: IElementType? = null
    private var tokenEnd: Int = 0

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
            tokenType = BashTokenTypes.SPECIAL_PARAMETER
            return true
        } else if (inParam && i == '!'.toInt() && peek !in setOf('!'.toInt(), '@'.toInt(), '*'.toInt()) &&
                peek in setOf('!'.toInt(), '#'.toInt(), '%'.toInt(), '*'.toInt(), '+'.toInt(), ','.toInt(), '-'.toInt(),
                              '/'.toInt(), ':'.toInt(), '='.toInt(), '?'.toInt(), '@'.toInt(), '['.toInt(),
                              ']'.toInt(), '^'.toInt(), '}'.toInt())) {
            tokenType = BashTokenTypes.SPECIAL_PARAMETER
            return true
        }
        // Zsh parameter flags and prefix operators
        else if (isZsh && inParam) {
            if (i == '('.toInt()) {
                // Flag 64 is set again so the name after the closing flag list still counts as a
                // name start.
                tokenType = BashTokenTypes.ZSH_PARAM_FLAGS_START; lexerState._currentFlags = lexerState._currentFlags or 64
                lexerState.pushState(2251799813685248L)
                return true
            } else if (i in setOf('+'.toInt(), '='.toInt(), '^'.toInt(), '~'.toInt())) {
                // doubled operators except '+' are read as one token
                if ((i != '+'.toInt()) && (peek == i)) {
                    chars.next()
                }
                tokenType = BashTokenTypes.PARAM_PREFIX_OPERATOR; tokenEnd = chars.index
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
                tokenType = BashTokenTypes.PARAM_INDIRECTION_OPERATOR
                if (inParam) {
                    lexerState._currentFlags = lexerState._currentFlags or 64
                }
                return true
            }
            '#' -> { // ${#PARAM} ${PARAM#pattern} ${PARAM##pattern}
                // At the name start '#' is the length operator of ${#PARAM}, and the flag is kept
                // so the name follows.
                if (inParam) {
                    tokenType = BashTokenTypes.PARAM_PREFIX_OPERATOR
                    lexerState._currentFlags = lexerState._currentFlags or 64
                    return true
                }
                // Popping and then pushing swaps the top state instead of nesting it, so the
                // pattern state ends with the parameter.
                if (chars.read('#')) {
                    lexerState.popStateInternal()
                    lexerState.pushState(524288L)
                    tokenType = BashTokenTypes.PARAM_REMOVE_PATTERN_OPERATOR; tokenEnd = chars.index; return true
                } else {
                    lexerState.popStateInternal()
                    lexerState.pushState(524288L)
                    tokenType = BashTokenTypes.PARAM_REMOVE_PATTERN_OPERATOR; return true
                }
            }
            '@' -> {
                if (inParam) {
                    tokenType = BashTokenTypes.SPECIAL_PARAMETER
                    return true
                }
                if (isZsh) {
                    tokenType = TokenType.BAD_CHARACTER
                    return true
                }
                tokenType = BashTokenTypes.PARAM_TRANSFORM_OPERATOR
                lexerState.popStateInternal();
                lexerState.pushState(524288L)
                return true
            }
            '*' -> { // ${*} ${!PREFIX*}
                tokenType = if (inParam) BashTokenTypes.SPECIAL_PARAMETER else BashTokenTypes.PARAM_STAR_OPERATOR;
                return true
            }
            '+', '-', '=', '?' -> { // ${PARAM+word} ${PARAM-word} ${PARAM=word} ${PARAM?word}
                tokenType = if (i == '='.toInt()) BashTokenTypes.PARAM_ASSIGN_OPERATOR else BashTokenTypes.PARAM_TEST_OPERATOR
                lexerState.popStateInternal();
                lexerState.pushState(524288L)
                return true
            }

            ',', '^' -> { // ${PARAM,,} ${PARAM^^} ${PARAM,} ${PARAM^}
                if (chars.read(i.toChar())) {
                    tokenType = BashTokenTypes.PARAM_CASE_OPERATOR; tokenEnd = chars.index
                } else {
                    tokenType = BashTokenTypes.PARAM_CASE_OPERATOR
                }
                lexerState.popStateInternal();
                lexerState.pushState(524288L)
                return true
            }
            '%' -> { // ${PARAM%<pattern>} ${PARAM%%<pattern>}
                if (chars.read('%'.toInt())) {
                    tokenType = BashTokenTypes.PARAM_REMOVE_PATTERN_OPERATOR; tokenEnd = chars.index
                    lexerState.popStateInternal();
                    lexerState.pushState(524288L)
                    return true
                } else {
                    tokenType = BashTokenTypes.PARAM_REMOVE_PATTERN_OPERATOR; lexerState.popStateInternal(); lexerState.pushState(524288L)
                    return true
                }
            }
            '/' -> { // ${PARAM/A*[abc]/B} ${PARAM//A/A} ${PARAM/#A/A} ${PARAM/%A/}
                // Example: "/#", "/%" and "//" each become one two-character
                // PARAM_REPLACE_OPERATOR.
                if (peek == '#'.toInt() || peek == '%'.toInt() || peek == '/'.toInt()) {
                    chars.next(); tokenEnd = chars.index
                }
                tokenType = BashTokenTypes.PARAM_REPLACE_OPERATOR; lexerState.popStateInternal(); lexerState.pushState(262144L)
                return true
            }
            '[' -> {
                // The subscript state is pushed on top without a pop, and ']' pops it, so lexing
                // resumes in the parameter state.
                lexerState.pushState(1048576L)
                tokenType = BashTokenTypes.PARAM_LEFT_SQUARE
                return true
            }
            ']' -> {
                tokenType = BashTokenTypes.PARAM_RIGHT_SQUARE
                lexerState.popStateInternal()
                return true
            }
            ':' -> {
                // ${PARAM:STARTOFFSET[:LENGTHOFFSET]} ${PARAM:?..:X} ${PARAM:-..:X} ${PARAM:=..:X} ${PARAM:+..:X}
                if (peek == '+'.toInt() || peek == '-'.toInt() || peek == '?'.toInt() || peek == '='.toInt()) {
                    // Example: in ${a:-x} this gives one two-character token ":-".
                    chars.next()

                    val returnTokenType =
                            if (isZsh && (peek == '-'.toInt() || peek == '+'.toInt()))    BashTokenTypes.ZSH_PARAM_TEST_OPERATOR
                            else if (peek == '='.toInt()) BashTokenTypes.PARAM_ASSIGN_OPERATOR
                            else  BashTokenTypes.PARAM_TEST_OPERATOR

                    tokenType = returnTokenType;
                    tokenEnd = chars.index
                    lexerState.popStateInternal();
                    lexerState.pushState(524288L)
                    return true
                } else if (isZsh && peek == '/'.toInt()) {
                    chars.next(); tokenEnd = chars.index
                    tokenType = BashTokenTypes.PARAM_REPLACE_OPERATOR; lexerState.popStateInternal(); lexerState.pushState(262144L)
                    return true
                } else if (isZsh && peek == '#'.toInt()) {
                    chars.next(); tokenType = BashTokenTypes.PARAM_REMOVE_PATTERN_OPERATOR; tokenEnd = chars.index
                    lexerState.popStateInternal(); lexerState.pushState(524288L)
                    return true
                } else if (isZsh && peek == ':'.toInt()) {
                    // If '=' does not follow, the whole "::" becomes one BAD_CHARACTER token.
                    chars.next() // eats the second ':'

                    // assignment
                    if (chars.read('='.toInt())) {
                        lexerState.popStateInternal(); lexerState.pushState(524288L)
                        tokenType = BashTokenTypes.PARAM_ASSIGN_OPERATOR; tokenEnd = chars.index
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
                    tokenType = BashTokenTypes.ZSH_PARAM_ARRAY_OPERATOR
                    tokenEnd = chars.index; return true
                } else if (isZsh && (peek in setOf('a'.toInt(), 'A'.toInt(), 'c'.toInt(), 'e'.toInt(), 'l'.toInt(), 'p'.toInt(), 'P'.toInt(),
                                'q'.toInt(), 'Q'.toInt(), 'r'.toInt(), 'u'.toInt()) || peek in setOf('&'.toInt(), 'g'.toInt(), 's'.toInt(),
                                'F'.toInt(), 'W'.toInt(), 'f'.toInt(), 'w'.toInt()))) {
                    // Only the ':' belongs to this token; the modifier letter is left for the
                    // pushed state, and nothing is popped, so the parameter state stays
                    // underneath.
                    tokenType = BashTokenTypes.ZSH_PARAM_MODIFIER; lexerState.pushState(18014398509481984L)
                    return true
                }
                // Two states are pushed, so the one pushed last is active first and 131072L
                // resumes when it is popped.
                tokenType = BashTokenTypes.PARAM_SUBSTRING_OPERATOR; lexerState.popStateInternal(); lexerState.pushState(131072L); lexerState.pushState(268435456L)
                return true
            }
        }
        // False means this character is not handled here, and no token type is set.
        return false
    }

}
