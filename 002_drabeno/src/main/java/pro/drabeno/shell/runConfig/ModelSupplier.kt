/*
 * Supplies the owner's bashdbVersion, read anew from the owner on every call.
 */
package pro.drabeno.shell.runConfig

import pro.drabeno.shell.BashdbVersion

internal class ModelSupplier(private val owner: BashProRuntimeConfiguration) : () -> BashdbVersion {
    override fun invoke(): BashdbVersion = owner.bashdbVersion
}
