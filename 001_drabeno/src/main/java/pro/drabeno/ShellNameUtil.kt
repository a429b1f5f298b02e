package pro.drabeno

object ShellNameUtil {
    /** The file name without the leading dot of a dot file, as in ".bashrc" to "bashrc". */
    fun normalizeFileName(name: String): String = name.removePrefix(".")

    /** Whether the name has no upper-case letter, as a function's name should be. */
    @JvmStatic
    fun isAllLowerCase(name: String): Boolean = name == name.lowercase()
}
