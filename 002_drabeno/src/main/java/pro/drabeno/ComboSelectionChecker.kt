/*
 * Returns true when the combo box's selected item no longer equals the supplied value.
 */
package pro.drabeno

import com.intellij.openapi.ui.ComboBox

internal class ComboSelectionChecker(
    private val valueSupplier: () -> Any?,
    private val comboBox: ComboBox<*>
) : () -> Boolean {

    override fun invoke() = valueSupplier() != comboBox.selectedItem
}
