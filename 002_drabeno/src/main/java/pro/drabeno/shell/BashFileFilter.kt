package pro.drabeno.shell

import java.nio.file.Files

object BashFileFilter : (BashRunConfiguration) -> Boolean {

    override fun invoke(configuration: BashRunConfiguration): Boolean {
        return configuration.type === ShellType.Bash && Files.exists(configuration.scriptPath())
    }
}
