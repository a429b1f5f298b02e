/*
 * Adapts a run-config factory into a name-to-target function that always uses the captured
 * run-config parameters.
 */
package pro.drabeno.shell

import pro.drabeno.shell.runConfig.ShellRunConfigParams

class ConfigResolveLambda(
    private val resolver: ShellRunConfigFactory,
    private val config: ShellRunConfigParams
) : (String) -> ResolvedTarget {
    override fun invoke(name: String): ResolvedTarget =
        resolver.createConfig(config, name)
}
