package pro.drabeno

import com.intellij.openapi.util.Ref

/** Text of a word with its backslash escapes resolved. */
object EscapeUtil {
    @JvmStatic
    fun unescape(text: String): String {
        val builder = StringBuilder()
        return if (StringUnescaper.unescapeInto(text, builder, Ref())) builder.toString() else text
    }
}
