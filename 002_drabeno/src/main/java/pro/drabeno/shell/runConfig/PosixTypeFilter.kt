/*
 * Predicate object that keeps only run configurations whose type is InterpreterShellType.Posix.
 */
package pro.drabeno.shell.runConfig

import pro.drabeno.shell.BashRunConfiguration
import pro.drabeno.shell.InterpreterShellType

internal object PosixTypeFilter : (BashRunConfiguration) -> Boolean {
    override fun invoke(configuration: BashRunConfiguration) = configuration.type == InterpreterShellType.Posix
}
