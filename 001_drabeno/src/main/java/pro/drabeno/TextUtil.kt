package pro.drabeno

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType

/** Shell quoting of plain text. */
object TextUtil {
    private const val NONE = '\u0000'

    /** The text, or null where it is empty. */
    @JvmStatic
    fun nonEmptyOrNull(text: String?): String? = text?.takeIf { it.isNotEmpty() }

    /** The text with its shell quoting removed: quote characters dropped and backslash escapes resolved. */
    @JvmStatic
    fun unescape(text: String): String {
        val result = StringBuilder(text.length)
        var quote = NONE
        var i = 0
        while (i < text.length) {
            val c = text[i]
            when {
                quote == '\'' -> if (c == '\'') quote = NONE else result.append(c)
                c == '\\' && i + 1 < text.length && (quote == NONE || text[i + 1] in "\$`\"\\\n") -> {
                    i++
                    // a backslash before a newline joins the lines
                    if (text[i] != '\n') result.append(text[i])
                }
                c == '"' -> quote = if (quote == '"') NONE else '"'
                c == '\'' && quote == NONE -> quote = '\''
                else -> result.append(c)
            }
            i++
        }
        return result.toString()
    }

    /** The text with a backslash before each character that keeps its special meaning inside double quotes. */
    @JvmStatic
    fun escape(text: String): String {
        val result = StringBuilder(text.length)
        for (c in text) {
            if (c in "\$`\"\\") result.append('\\')
            result.append(c)
        }
        return result.toString()
    }
}

/** Whether the element's text is plain: no parameter expansion or command substitution in it (an escaped `$` or backtick is plain). */
val PsiElement.isPlain: Boolean
    get() = Regex("(?<!\\\\)(\\\\\\\\)*[\$`]").find(text) == null

/** The element's range in its parent. */
fun rangeOf(element: PsiElement): TextRange = TextRange.from(element.startOffsetInParent, element.textLength)

/** Whether the element is a leaf or node of the type. */
fun PsiElement.hasTokenType(type: IElementType): Boolean = PsiTreeHelper2.hasType(this, type)
