/*
 * Supplies a path under the user's home directory as a no-argument function, resolving a relative
 * part computed once when the object initialises.
 */
package pro.drabeno

import java.nio.file.Path

private object UserPathSupplier : () -> Path {

    // decoded at class initialisation by XOR with a rotating key
    private val relativePath = "".toCharArray()
        .run {
            // Each char is XORed with 95 combined with a key char picked by index modulo 7,
            // updating the array in place.
            forEachIndexed { index, c ->
                val bit = when (index % 7) {
                    0 -> 'G'
                    1 -> 24.toChar()
                    2 -> 't'
                    3 -> 10.toChar()
                    4 -> 29.toChar()
                    5 -> 10.toChar()
                    else -> 'N'
                }
                this[index] = (c.code xor (95 xor bit.code)).toChar()
            }

            String(this).intern()
        }

    /**
     * The home path is read on every call, while the relative part stays fixed.
     */
    override fun invoke(): Path = VfsPathUtil.userHome.resolvePath(relativePath)
}
