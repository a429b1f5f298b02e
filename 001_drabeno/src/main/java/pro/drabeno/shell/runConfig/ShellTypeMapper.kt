/*
 * Maps the Bash, Zsh and POSIX sh shell types to interpreter types; every other shell type yields
 * null.
 */
package pro.drabeno.shell.runConfig

import pro.drabeno.ShellType

object ShellTypeMapper {
    fun toInterpreterType(shellType: ShellType): InterpreterType? = when (shellType) {
        ShellType.Bash -> InterpreterType.Bash
        ShellType.Zsh -> InterpreterType.Zsh
        ShellType.PosixSh -> InterpreterType.POSIX
        else -> null
    }
}
