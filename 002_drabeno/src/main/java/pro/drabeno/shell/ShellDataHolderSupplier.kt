package pro.drabeno.shell

import pro.drabeno.BashFileType
import pro.drabeno.ShellPlatform

internal class ShellDataHolderSupplier(private val outer: ShellHolder) : () -> ShellDataHolder {

    override fun invoke(): ShellDataHolder {
        // Builds a new holder on each call, using the current data from outer.
        return ShellDataHolder(ShellPlatform as BashFileType, outer.getData())
    }
}
