package pro.drabeno

/** The shell interpreter a script is run with; each one speaks one of the dialects the parser knows. */
enum class ShellType(val dialect: ShellDialect2, vararg names: String) {
    PosixSh(ShellDialect2.PosixSh, "sh"),
    Ash(ShellDialect2.PosixSh, "ash"),
    Dash(ShellDialect2.PosixSh, "dash"),
    Ksh(ShellDialect2.PosixSh, "ksh"),
    Mksh(ShellDialect2.PosixSh, "mksh"),
    Bash(ShellDialect2.Bash, "bash"),
    Zsh(ShellDialect2.Zsh, "zsh"),
    Bats(ShellDialect2.Bats, "bats");

    /** The executable names this interpreter goes by. */
    val names: List<String> = names.toList()

    companion object {
        @JvmStatic
        fun allTypes(): List<ShellType> = entries

        /** The dialects spoken by the given interpreters. */
        @JvmStatic
        fun dialectsOf(types: Array<out ShellType>): Array<ShellDialect2> = types.map { it.dialect }.distinct().toTypedArray()

        /** The plain interpreter of a dialect. */
        @JvmStatic
        fun forDialect(dialect: ShellDialect2?): ShellType? = entries.firstOrNull { it.dialect == dialect }
    }
}
