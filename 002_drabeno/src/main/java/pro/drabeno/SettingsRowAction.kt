/*
 * When invoked, adds a row to the given settings panel, built from a CheckBox for the helper.
 */
package pro.drabeno

import com.intellij.ui.dsl.builder.Panel

internal class SettingsRowAction(private val helper: LiteralInspectionHelper) : (Panel) -> Unit {
    override operator fun invoke(panel: Panel) {
        panel.row(init = CheckBox(helper))
    }
}
