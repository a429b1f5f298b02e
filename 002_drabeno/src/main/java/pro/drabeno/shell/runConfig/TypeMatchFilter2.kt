/*
 * Predicate that keeps run configurations whose type matches the project context's shell.
 */
package pro.drabeno.shell.runConfig

import pro.drabeno.ProjectContext
import pro.drabeno.shell.BashRunConfiguration

internal class TypeMatchFilter2(private val context: ProjectContext) : (BashRunConfiguration) -> Boolean {
    /**
     * Reads the shell from the context on each call, not at construction.
     */
    override fun invoke(configuration: BashRunConfiguration): Boolean =
        configuration.type.matches(context.shell(), true)
}
