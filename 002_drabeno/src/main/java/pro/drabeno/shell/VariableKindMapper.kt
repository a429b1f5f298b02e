/*
 * Maps stored byte codes to reference target kinds, with -1 meaning no kind.
 */
package pro.drabeno.shell

internal object VariableKindMapper {

    // Message prefix is stored encoded and decoded once on initialization
    private val illegalKindPrefix: String = decode("")

    /**
     * Codes 0 to 7 map in the declared order; any other value, such as 9, throws
     * IllegalStateException with a message that ends with that byte.
     */
    fun toVariableKind(i: Byte): ReferenceTarget? = when (i.toInt()) {
        -1 -> null
        0 -> ReferenceTarget.Function
        1 -> ReferenceTarget.GlobalVariable
        2 -> ReferenceTarget.LocalVariable
        3 -> ReferenceTarget.Unset
        4 -> ReferenceTarget.UnsetVariable
        5 -> ReferenceTarget.UnsetFunction
        6 -> ReferenceTarget.Default
        7 -> ReferenceTarget.Subshell
        else -> error(illegalKindPrefix + i)
    }

    private fun decode(encoded: String): String {
        val chars = encoded.toCharArray()
        val keys = intArrayOf(22, 63, 6, 81, 5, 86, 12)
        for (index in chars.indices) {
            // Each char is XORed with a position-dependent key that cycles every seven characters.
            chars[index] = (chars[index].code xor (78 xor keys[index % 7])).toChar()
        }
        return String(chars).intern()
    }
}
