package pro.drabeno

/** The shell's metacharacters that end a word besides blanks. */
object BashDelimiters {
    @JvmStatic
    fun isBashDelimiterCodePoint(codePoint: Int): Boolean = when (codePoint) {
        '\n'.code, ';'.code, '&'.code, '|'.code, '('.code, ')'.code, '<'.code, '>'.code, '`'.code -> true
        else -> false
    }
}
