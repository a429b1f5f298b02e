/*
 * Contributes one collapsible group to a run-configuration settings panel: invoking the builder on
 * a UI DSL Panel adds a group whose title is looked up through MessageBundle and whose body is
 * built by CollapsibleGroupContent for the owning ShellRunConfigPanel.
 */
package pro.drabeno.shell.runConfig

import com.intellij.ui.dsl.builder.Panel
import pro.drabeno.MessageBundle

/**
 * Adds the collapsible group of the run configuration panel.
 */
internal class CollapsiblePanelBuilder(
    private val owner: ShellRunConfigPanel,
) : (Panel) -> Unit {
    override fun invoke(panel: Panel) {
        panel.collapsibleGroup(
            MessageBundle.messageWithDefault(GROUP_TITLE_KEY),
            true,
            CollapsibleGroupContent(owner),
        )
    }

    private companion object {
        // Stored encoded, decoded once on class initialization
        private val GROUP_TITLE_KEY = decode("", 46, intArrayOf(81, 78, 119, 37, 91, 110, 104))

        private fun decode(
            encoded: String,
            key: Int,
            table: IntArray,
        ): String {
            val chars = encoded.toCharArray()
            for (i in chars.indices) {
                // Character i is XORed with key xor table[i % 7], so the table's seven entries
                // repeat every seven characters.
                chars[i] = (chars[i].code xor (key xor table[i % 7])).toChar()
            }
            return String(chars).intern()
        }
    }
}
