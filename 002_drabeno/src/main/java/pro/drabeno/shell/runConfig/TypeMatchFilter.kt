/*
 * Keeps configurations whose type matches the project context's shell, rejecting unspecified types
 * because allowUnspecified is false.
 */
package pro.drabeno.shell.runConfig

import pro.drabeno.ProjectContext
import pro.drabeno.shell.BashRunConfiguration

private class TypeMatchFilter(private val context: ProjectContext) : (BashRunConfiguration) -> Boolean {
    override fun invoke(configuration: BashRunConfiguration): Boolean {
        return configuration.type.matches(context.shell(), allowUnspecified = false)
    }
}
