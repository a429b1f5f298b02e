/*
 * Fills a settings row with a checkbox that is enabled only while the owner's toggle is selected,
 * and registers that checkbox with the owner.
 */
package pro.drabeno.shell

import com.intellij.ui.dsl.builder.Row
import pro.drabeno.Messages

private class CheckBoxRowConfigurer(private val owner: ShellSettingsPanel) : (Row) -> Unit {
    companion object {
        private const val checkBoxLabel = ""
    }

    override fun invoke(row: Row) {
        row.enabledIf(ShellSettingsPanel.enabledToggle(owner).selectedPredicate())
        ShellSettingsPanel.setDependentCheckBox(owner, row.checkBox(Messages.messageDefault(checkBoxLabel)).component)
    }
}
