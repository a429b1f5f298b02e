package pro.drabeno

/**
 * The plug-in's messages by key. The message texts are not in the sources: each message is made from its key,
 * followed by its parameters.
 */
object MessageBundle {
    @JvmStatic
    fun message(key: String, vararg params: Any?): String =
        if (params.isEmpty()) key else key + " " + params.joinToString(" ")

    @JvmStatic
    fun messageDefault(key: String): String = message(key)
}
