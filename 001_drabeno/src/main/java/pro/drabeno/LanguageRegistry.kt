package pro.drabeno

/** A parsed shebang line: the interpreter it names and the words after it. */
data class LanguageRegistry(private val interpreterPath: String, private val arguments: List<String>) {
    fun interpreterPath(): String = interpreterPath

    fun arguments(): List<String> = arguments

    /** The shell the line names; through env, the first word after env that is not an option. */
    fun shell(): ShellDialect2? {
        val name = if (interpreterPath.substringAfterLast('/') == "env") {
            arguments.firstOrNull { !it.startsWith("-") } ?: return null
        } else interpreterPath
        return ScopedNameFilter.defaultValue.forName(name)
    }
}
