package pro.drabeno.shell

import pro.drabeno.ShellType

internal object BashTokenFilter : (BashRunConfiguration) -> Boolean {

    override fun invoke(config: BashRunConfiguration): Boolean =
        config.type == ShellType.Bash
}
