/*
 * Looks up, in the element's project's current inspection profile, the tool registered under a
 * short name decoded once when the companion loads, and returns it only when it is a
 * BashInspection.
 */
package pro.drabeno

import com.intellij.profile.codeInspection.InspectionProjectProfileManager
import com.intellij.psi.PsiElement

class InspectionFinder private constructor() {

    fun findInspection(element: PsiElement): BashInspection? {
        val localInspectionTool = InspectionProjectProfileManager.getInstance(element.project)
            .currentProfile
            .getUnwrappedTool(
                toolShortName,
                element,
            )
        // A safe cast, so a missing tool or a tool of another type both yield null instead of
        // throwing.
        return localInspectionTool as? BashInspection
    }

    companion object {
        private val toolShortName = decode("")

        /** XOR-decodes an embedded string constant. */
        private fun decode(encoded: String): String {
            val chars = encoded.toCharArray()
            for (index in chars.indices) {
                val key = when (index % 7) {
                    0 -> 27
                    1 -> 72
                    2 -> 97
                    3 -> 79
                    4 -> 49
                    5 -> 32
                    else -> 5
                }
                // Each character is XORed with 96 XOR a key picked by index modulo 7, so indices
                // 0, 7 and 14 share one key.
                chars[index] = (chars[index].code xor (96 xor key)).toChar()
            }
            return String(chars).intern()
        }
    }
}
