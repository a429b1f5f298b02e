/*
 * Maps stored byte codes to ShellDialect values; unknown codes raise an error whose message prefix
 * the companion decodes once.
 */
package pro.drabeno

class ShellDialectMapper private constructor() {

    /**
     * For example, 3 yields Filename, while 7 throws IllegalStateException with the prefix
     * followed by "7".
     */
    fun fromByte(value: Byte): ShellDialect = when (value) {
        0.toByte() -> ShellDialect.ShellDirective
        1.toByte() -> ShellDialect.Shebang
        2.toByte() -> ShellDialect.ShellMarkerLine
        3.toByte() -> ShellDialect.Filename
        4.toByte() -> ShellDialect.InjectionHost
        else -> throw IllegalStateException(errorPrefix + value)
    }

    companion object {
        private val errorPrefix = decode("")

        // XOR-decodes an obfuscated message text
        private fun decode(encoded: String): String {
            val chars = encoded.toCharArray()
            var index = 0
            while (index < chars.size) {
                val key = when (index % 7) {
                    0 -> 12
                    1 -> 36
                    2 -> 2
                    3 -> 103
                    4 -> 63
                    5 -> 83
                    else -> 57
                }
                // Each char is XORed with 110 xor a key that cycles through seven values by
                // position, so decoding twice restores the input.
                chars[index] = (chars[index].code xor (110 xor key)).toChar()
                index++
            }
            return String(chars).intern()
        }
    }
}
