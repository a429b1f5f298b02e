/*
 * Adds one checkbox row to a settings form: its checked state is bound to the options' selected
 * property, and it is enabled only while ComponentStatePredicate holds for those same options.
 */
package pro.drabeno

import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindSelected

internal class ShellSettingsRowBuilder(private val options: ShellOptions) :
  (Row) -> Unit {
  /**
   * Lets the builder be passed directly wherever a Row lambda is expected.
   */
  override fun invoke(row: Row) {
    configureRow(row)
  }

  fun configureRow(row: Row) {
    row.checkBox(Messages.messageDefault(checkBoxText))
      .bindSelected(options.selectedProperty())
      .enabledIf(ComponentStatePredicate(options))
  }

  private companion object {
    // decodes the obfuscated literal
    val checkBoxText: String =
      ("".toCharArray()
        .apply {
          val keys = intArrayOf(39, 75, 17, 69, 42, 41, 5)
          for (i in 0 until size) {
            this[i] = (this[i].code xor (18 xor keys[i % 7])).toChar()
          }
        })
        .concatToString()
        .intern()
  }
}
