/*
 * Fills a settings panel with a row from RowBuilderLambda first, then the rows the settings object
 * adds.
 */
package pro.drabeno

import com.intellij.ui.dsl.builder.Panel

internal class PanelBuilderLambda(
    private val settings: CodeStyleSettings2,
) : (Panel) -> Unit {
    override fun invoke(panel: Panel) {
        panel.row(init = RowBuilderLambda(settings))
        settings.addSettingsRows(panel)
    }
}
