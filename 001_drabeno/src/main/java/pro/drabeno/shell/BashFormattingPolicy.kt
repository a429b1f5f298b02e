package pro.drabeno.shell

import com.intellij.lang.ASTNode
import pro.drabeno.BashElementTypes
import pro.drabeno.BashTokenSets

/** Which leaves the formatter treats as whitespace, and which of them end a command. */
object BashFormattingPolicy {
    /** Spaces and line feeds: the formatter replaces them, and makes no blocks of them. */
    @JvmStatic
    fun isWhitespaceSensitive(node: ASTNode): Boolean = BashTokenSets.WHITESPACE_TOKENS.contains(node.elementType)

    /** A line feed ends a command, so the formatter keeps it where it stands. */
    @JvmStatic
    fun preservesNewlines(node: ASTNode): Boolean = node.elementType == BashElementTypes.NEWLINE
}
