/*
 * Accepts a run configuration only when its shell type is Bash.
 */
package pro.drabeno.shell

internal object BashTokenFilter : (BashRunConfiguration) -> Boolean {

    override fun invoke(config: BashRunConfiguration): Boolean =
        config.type == InterpreterShellType.Bash
}
