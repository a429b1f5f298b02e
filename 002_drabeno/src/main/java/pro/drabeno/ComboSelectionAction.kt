/*
 * When invoked, passes the combo box's currently selected item to the callback.
 */
package pro.drabeno

import com.intellij.openapi.ui.ComboBox

internal class ComboSelectionAction(
    private val onSelect: (Any?) -> Unit,
    private val comboBox: ComboBox<*>,
) : () -> Unit {
    override fun invoke() {
        onSelect(comboBox.selectedItem)
    }
}
