/*
 * Row builder that adds a check box and binds its checked state to the selected property of the
 * given shell options.
 */
package pro.drabeno

import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindSelected

internal class SelectedCheckBoxBinder(private val shellOptions: ShellOptions) : Function1<Row, Unit> {
    private val checkBoxLabel: String get() = ""

    fun bindCheckBox(row: Row) {
        row.checkBox(MessageBundle.messageDefault(this.checkBoxLabel))
            .bindSelected(shellOptions.selectedProperty())
    }

    /**
     * Each call adds another check box to the row.
     */
    override fun invoke(p1: Row) = bindCheckBox(p1)

}
