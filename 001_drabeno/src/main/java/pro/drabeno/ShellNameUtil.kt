package pro.drabeno

object ShellNameUtil {
    /** The file name without the leading dot of a dot file, as in ".bashrc" to "bashrc". */
    fun normalizeFileName(name: String): String = name.removePrefix(".")
}
