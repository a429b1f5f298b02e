/*
 * Wraps an editor highlighter iterator, started at the given offset, so callers can test the token
 * under the cursor, step back or forward, and skip runs of tokens from a set. The two lookbehind
 * checks scan with a second iterator built at the current token's start, so they leave the cursor
 * where it is.
 */
package pro.drabeno

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.highlighter.HighlighterIterator
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.TokenSet

@Suppress("LocalVariableName")
class TokenCursor(val editor: Editor, val offset: Int) {

    private var iterator: HighlighterIterator = editor.highlighter.createIterator(offset)

    /**
     * Gives -1 once the iterator has moved past either end, so callers must check before using it
     * as an offset.
     */
    val tokenStart: Int get() = if (iterator.atEnd()) -1 else iterator.start

    fun isAtTokenType(type: IElementType): Boolean {
        return when {
            iterator.atEnd() -> false
            iterator.tokenType != type -> false
            else -> true
        }
    }

    fun isAtTokenIn(tokens: TokenSet): Boolean {
        return when {
            iterator.atEnd() -> false
            !tokens.contains(iterator.tokenType) -> false
            else -> true
        }
    }

    fun isAtEnd(): Boolean {
        return iterator.atEnd()
    }

    fun retreat() {
        iterator.retreat()
    }

    fun advance() {
        iterator.advance()
    }

    /**
     * Stops on the first token outside the set, or at the end, and leaves the cursor on that
     * token.
     */
    fun retreatOverTokens(tokens: TokenSet) {
        while (isAtTokenIn(tokens)) {
            iterator.retreat()
        }
    }

    fun advanceOverTokens(tokens: TokenSet) {
        while (isAtTokenIn(tokens)) {
            iterator.advance()
        }
    }

    fun isPrecededByFunctionKeyword(): Boolean {
        if (!isAtTokenType(ShellTokenTypes.WORD)) return false

        // looks back at most 10 tokens, stopping at the end of the statement
        var counter = 10
        // The scan begins on the current WORD itself, so the 10-token limit includes it.
        val it2 = editor.highlighter.createIterator(iterator.start)
        while (counter-- > 0 && !it2.atEnd()) {
            val tokenType = it2.tokenType
            if (tokenType == ShellTokenTypes.FUNCTION_KEYWORD)
                return true

            if (tokenType == ShellTokenTypes.STATEMENT_END)
                return false

            it2.retreat()
        }
        return false
    }

    fun isPrecededByAssignment(): Boolean {
        if (!isAtTokenType(ShellTokenTypes.LEFT_PAREN)) return false

        val it2 = editor.highlighter.createIterator(iterator.start)
        // Begins one token before the parenthesis. If only whitespace remains before it, the
        // result is false.
        it2.retreat()
        // skip whitespace tokens in front of the current token
        while (!it2.atEnd() && BashTokenSets.WHITESPACE_TOKENS.contains(it2.tokenType)) {
            it2.retreat()
        }
        return when {
            it2.atEnd() -> false
            // Only a WORD or ASSIGNMENT token directly before the parenthesis, after skipping
            // whitespace, counts.
            it2.tokenType == ShellTokenTypes.WORD -> true
            it2.tokenType == ShellTokenTypes.ASSIGNMENT -> true
            else -> false
        }
    }
}
