/*
 * Accepts a run configuration only when its interpreter type is Zsh and its system-independent
 * path exists on disk.
 */
package pro.drabeno.shell

import java.nio.file.Files
import java.nio.file.Path

internal class ZshFileFilter : (BashRunConfiguration) -> Boolean {
    override fun invoke(configuration: BashRunConfiguration): Boolean =
        configuration.type == InterpreterShellType.Zsh && Files.exists(Path.of(configuration.systemIndependentPath))
}
