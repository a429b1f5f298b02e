package pro.drabeno.shell

import java.nio.file.Files

internal class ZshFileFilter : (BashRunConfiguration) -> Boolean {
    /**
     * Both must hold: the type is Zsh and the interpreter file exists on disk.
     */
    override fun invoke(configuration: BashRunConfiguration): Boolean =
        configuration.type == ShellType.Zsh && Files.exists(
            configuration.interpreterPath()
        )
}
