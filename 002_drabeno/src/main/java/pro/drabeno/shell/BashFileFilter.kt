package pro.drabeno.shell

import java.nio.file.Files
import java.nio.file.Path
import pro.drabeno.ShellType

object BashFileFilter : (BashRunConfiguration) -> Boolean {

    override fun invoke(configuration: BashRunConfiguration): Boolean {
        return configuration.type === ShellType.Bash && Files.exists(Path.of(configuration.systemIndependentPath))
    }
}
