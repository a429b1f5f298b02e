/*
 * Supplies a Path resolved through PathUtil2 on each call, from a string computed once at
 * initialization.
 */
package pro.drabeno.shell

import pro.drabeno.df.PathUtil2
import java.nio.file.Path

internal object PathSupplier : () -> Path {

    // Decodes the obfuscated path string when this object is initialized
    private val path: String = run {
        val encoded = ""
        val key = 29
        val chars = encoded.toCharArray()
        val masks = intArrayOf(123, 90, 113, 100, 85, 46, 67)
        for (j in chars.indices) {
            val mask = masks[j % masks.size]
            // Each char is XORed with key xor a mask chosen by the index modulo seven.
            chars[j] = (chars[j].code xor (key xor (mask))).toChar()
        }
        String(chars).intern()
    }

    override fun invoke(): Path {
        return PathUtil2.resolvePath(path)
    }
}
