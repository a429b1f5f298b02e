/*
 * Predicate that accepts a Bash run configuration only when its interpreter type is Bash.
 */
package pro.drabeno.shell.runConfig

import pro.drabeno.shell.BashRunConfiguration
import pro.drabeno.shell.InterpreterShellType

private object BashTypeChecker : (BashRunConfiguration) -> Boolean {
    override fun invoke(configuration: BashRunConfiguration): Boolean = configuration.type == InterpreterShellType.Bash
}
