/*
 * Function object that ignores the PSI element it is given and returns a localized title built by
 * MessageBundle from a fixed message key and the name of the BashFile captured at construction.
 */
package pro.drabeno.shell.runConfig

import com.intellij.psi.PsiElement
import pro.drabeno.BashFile
import pro.drabeno.MessageBundle

/**
 * Formats the localized title for [file].
 */
internal class FileNameLambda(
    private val file: BashFile,
) : (PsiElement) -> String {
    override fun invoke(element: PsiElement): String =
        MessageBundle.message(
            MESSAGE_KEY,
            file.name,
        )

    private companion object {
        // Stored encoded, decoded once on class initialization
        private val MESSAGE_KEY = decode("", 33, intArrayOf(61, 11, 78, 122, 5, 85, 6))

        private fun decode(
            encoded: String,
            key: Int,
            table: IntArray,
        ): String {
            val chars = encoded.toCharArray()
            for (i in chars.indices) {
                // Each character is XORed with key xor table[i % 7], so the table's seven entries
                // repeat in a cycle.
                chars[i] = (chars[i].code xor (key xor table[i % 7])).toChar()
            }
            return String(chars).intern()
        }
    }
}
