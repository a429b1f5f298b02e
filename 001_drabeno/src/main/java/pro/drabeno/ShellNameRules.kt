package pro.drabeno

/** What counts as a name in shell scripts: valid variable names, parameters, special names and reserved words. */
object ShellNameRules {
    private val namePattern = Regex("[a-zA-Z_][a-zA-Z0-9_]*")

    /** A name a variable may have: a letter or underscore, then letters, digits and underscores. */
    fun isValidName(name: String): Boolean = namePattern.matches(name)

    /** A positional parameter: digits only. */
    fun isParameterName(name: String): Boolean = name.isNotEmpty() && name.all { it.isDigit() }

    /** A special parameter of some dialect, such as `@` or `?`. */
    fun isSpecialName(name: String): Boolean = ShellDialect2.entries.any { name in it.specialVariables }

    /** A reserved word of some dialect. */
    fun isKeyword(name: String): Boolean = ShellDialect2.entries.any { name in it.reservedWords }
}
