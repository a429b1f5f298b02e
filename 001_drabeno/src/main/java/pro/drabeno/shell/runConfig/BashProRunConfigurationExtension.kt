/*
 * Declares the abstract base for plugins that extend BashProRunConfiguration, with its extension
 * point name computed from an encoded constant when the companion initializes.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.configuration.RunConfigurationExtensionBase
import com.intellij.openapi.extensions.ExtensionPointName

/**
 * An extension point for adding run configuration extensions to [BashProRunConfiguration].
 */
abstract class BashProRunConfigurationExtension : RunConfigurationExtensionBase<BashProRunConfiguration>() {
    companion object {
        @JvmField
        val EP_NAME = ExtensionPointName.create<BashProRunConfigurationExtension>(decode("", 127, intArrayOf(123,5,14,18,52,23,116)))

        // XOR-decodes an embedded string constant.
        private fun decode(s: String, k: Int, t: IntArray): String {
            val c = s.toCharArray()
            // Each character is XORed with k combined with the table entry at index i modulo the
            // table length, so the table repeats over longer strings.
            for (i in c.indices) c[i] = (c[i].code xor (k xor t[i % t.size])).toChar()
            return String(c).intern()
        }
    }
}
