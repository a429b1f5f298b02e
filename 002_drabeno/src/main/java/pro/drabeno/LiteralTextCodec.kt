package pro.drabeno

/** Encodes text for the command line of another system: backslashes and double quotes are escaped. */
object LiteralTextCodec {
    @JvmStatic
    fun encode(text: String): String = text.replace("\\", "\\\\").replace("\"", "\\\"")
}
