/*
 * Builds a settings checkbox on a UI DSL row: the label key is unscrambled once at class load,
 * resolved through BundleMessages, and the checkbox state is bound to the helper.
 */
package pro.drabeno

import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindSelected

internal class CheckBoxRowBuilder(private val helper: pro.drabeno.LiteralInspectionHelper) : (Row) -> Unit {
  companion object {
    private val label: String = decode("\u00c2\u00a7\u00c3\n\u00f8\u2013\u00c2F\u00c2\u00a2W\u2022T\u00ee\u0153\u00a8\u00e3\u2020\u00e5\u00e5:\u00ef\u17d9\ub84f\u0376\uf854\u0317g\uee00\u2dfb\"\uae79\u0344")

    // Undoes the per-character XOR applied to the stored text.
    private fun decode(encoded: String): String {
      val chars = encoded.toCharArray()
      for (i in chars.indices) {
        val key = when (i % 7) {
          0 -> 48
          1 -> 29
          2 -> 33
          3 -> 75
          4 -> 42
          5 -> 80
          else -> 115
        }
        // The key repeats every seven characters and is XORed with 38 first, so index 7 uses the
        // same mask as index 0.
        chars[i] = (chars[i].code xor (38 xor key)).toChar()
      }
      return String(chars).intern()
    }
  }

  fun addCheckBox(row: Row) {
    val result = BundleMessages.messageDefault(label)
    row.checkBox(result).bindSelected(SelectedGetter(helper), SelectedSetter(helper))
  }

  override fun invoke(row: Row) {
    addCheckBox(row)
  }

}
