package pro.drabeno

/** The names of the shells' special parameters (`$?`, `$#`, `$0`...). */
object ShellVariableNames {
    fun isSpecial(name: String): Boolean = ShellDialect2.entries.any { name in it.specialVariables }
}
