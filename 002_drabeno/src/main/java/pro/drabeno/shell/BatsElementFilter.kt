package pro.drabeno.shell

import com.intellij.psi.PsiElement
import pro.drabeno.NamedDeclaration
import pro.drabeno.OffsetUtil
import pro.drabeno.ShellModelView
import pro.drabeno.shell.testrunner.bats.BatsFileChecker

/**
 * Accepts a [NamedDeclaration] in a Bats file when it is the first marker of the model
 * that matches neither "-" nor "!".
 */
class BatsElementFilter : ElementFilter2 {

  companion object {
    private val lookupKey: String = decodeDeclarationMarkerLookupKey()

    /**
     * Decodes the key the model has to support: each char is XOR-ed with 58 and with
     * a key that cycles over seven values.
     */
    private fun decodeDeclarationMarkerLookupKey(): String {
      val cs = "".toCharArray()
      var ptr = 0
      // a key of at most one char is decoded before the first length check
      var decodeNext = cs.size <= 1
      while (true) {
        if (decodeNext) {
          cs[ptr] = (cs[ptr].code xor (58 xor when (ptr % 7) {
            0 -> 127
            1 -> 65
            2 -> 15
            3 -> 57
            4 -> 5
            5 -> 68
            else -> 31
          })).toChar()
          ptr += 1
          decodeNext = false
          continue
        }
        if (cs.size <= ptr) break
        decodeNext = true
      }

      return String(cs).intern()
    }
  }

  override fun accepts(model: ShellModelView?, element: PsiElement): Boolean {
    if (model == null || element !is NamedDeclaration) return false

    if (!model.supportsKey(lookupKey)) return false

    if (!BatsFileChecker.isBatsFile(element.containingFile)) return false

    val marker = model.markers.firstOrNull { marker -> !OffsetUtil.hasText(marker, "-") && !marker.textMatches("!") }

    return marker == element
  }

}
