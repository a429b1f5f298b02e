package pro.drabeno

/** What BashFile found out about a file: its shell, where that was found and the file's shebang. */
data class ProjectContext(val shellDialect: ShellDialect2?, val dialect: ShellDialect, val shebang: LanguageRegistry? = null) {
    fun shell(): ShellDialect2? = shellDialect

    fun shellWithSource(): Pair<ShellDialect2, ShellDialect>? = shellDialect?.let { it to dialect }
}
