/*
 * Reads the host's target path for one volume, and falls back to the descriptor's default path
 * when the stored value is null, empty or only whitespace.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.target.LanguageRuntimeType.VolumeDescriptor
import com.intellij.util.text.nullize

internal class TargetPathSupplier(private val host: BashProRuntimeConfiguration, private val descriptor: VolumeDescriptor) : () -> String {
    override fun invoke() = host.getTargetPathValue(descriptor).nullize(true) ?: descriptor.defaultPath
}
