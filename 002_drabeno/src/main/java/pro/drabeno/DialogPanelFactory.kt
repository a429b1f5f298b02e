/*
 * Creates a UI DSL DialogPanel whose content is filled in by SettingsRowAction for the helper,
 * with an empty border of 2 on every side.
 */
package pro.drabeno

import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.panel
import com.intellij.util.ui.JBUI

internal class DialogPanelFactory(private val helper: LiteralInspectionHelper) : () -> DialogPanel {
    override fun invoke(): DialogPanel {
        val action: (Panel) -> Unit = SettingsRowAction(helper)
        return panel(action).withBorder(JBUI.Borders.empty(2))
    }
}
