package pro.drabeno.shell

import pro.drabeno.Described
import pro.drabeno.ShellDialect2

/**
 * The kind of an interpreter in the interpreters table ([BashRunConfiguration.type]): none chosen, POSIX sh, Bash or zsh,
 * each speaking one dialect. The run code calls it `ShellType`, a name that [pro.drabeno.ShellType] already holds.
 */
enum class InterpreterShellType(val dialect: ShellDialect2?) : Described {
    None(null),
    Posix(ShellDialect2.PosixSh),
    Bash(ShellDialect2.Bash),
    Zsh(ShellDialect2.Zsh);

    /** Whether an interpreter of this kind runs a file of [dialect]; a file of no known dialect matches where [allowUnspecified]. */
    fun matches(dialect: ShellDialect2?, allowUnspecified: Boolean): Boolean =
        if (dialect == null) allowUnspecified else this.dialect == dialect

    /** The kind's text in the interpreters table; the code holds no other text for it, so it is the kind's name. */
    override fun getDescription(): String = name
}
