package pro.drabeno.shell

/** Quoting for the patterns that the shell tools are given. */
object ShellQuoting {
    private val regexSpecials = Regex("[\\\\^$.|?*+()\\[\\]{}]")

    /** The text with a backslash before each character that has a meaning in an extended regular expression. */
    @JvmStatic
    fun escapeRegex(text: String): String = text.replace(regexSpecials, "\\\\$0")
}
