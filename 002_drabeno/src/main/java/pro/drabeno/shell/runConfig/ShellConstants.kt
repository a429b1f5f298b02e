package pro.drabeno.shell.runConfig

import pro.drabeno.shell.ExecutionMode

/** The default path mapping of a run: paths and parameters go to the interpreter as they are. */
object ShellConstants : ShellRunConfigParams {
    override fun quoteParameter(p: String): String = p

    override fun normalizeParameter(p: String): String = p

    override fun getShellSettings(): ExecutionMode = ExecutionMode.Identity
}
