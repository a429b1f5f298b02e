/*
 * Produces a shell-script data holder that pairs the shell script file type with the data
 * currently held by the outer holder.
 */
package pro.drabeno.shell

import pro.drabeno.BashFileType2
import pro.drabeno.ShellScriptFileType

internal class ShellDataHolderSupplier(private val outer: ShellHolder) : () -> ShellDataHolder {

    override fun invoke(): ShellDataHolder {
        return ShellDataHolder(ShellScriptFileType as BashFileType2, outer.getData())
    }
}
