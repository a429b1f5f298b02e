/*
 * Supplies one fixed string, built once when the object initializes by XOR-ing each stored
 * character with a constant key and a position-dependent modifier, and returns that same instance
 * on every call.
 */
package pro.drabeno

internal object ConstantStringSupplier : () -> String {
    // XOR-decodes the stored text
    private val decodedText: String = run {
        val key = 0x4E
        val data = "".toCharArray()
        String(CharArray(data.size) { index ->
            val modifier = when (index % 7) {
                0 -> 0x4A
                1 -> 0x77
                2 -> 0x7F
                3 -> 0x76
                4 -> 0x1C
                5 -> 0x5E
                else -> 0x6C
            }
            (data[index].code xor key xor modifier).toChar()
        }).intern()
    }

    override operator fun invoke(): String = decodedText
}
