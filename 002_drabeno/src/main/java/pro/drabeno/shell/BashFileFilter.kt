/*
 * Accepts a run configuration only when its interpreter type is Bash and its system-independent
 * path names an existing file.
 */
package pro.drabeno.shell

import java.nio.file.Files
import java.nio.file.Path

object BashFileFilter : (BashRunConfiguration) -> Boolean {

    override fun invoke(configuration: BashRunConfiguration): Boolean {
        return configuration.type === InterpreterShellType.Bash && Files.exists(Path.of(configuration.systemIndependentPath))
    }
}
