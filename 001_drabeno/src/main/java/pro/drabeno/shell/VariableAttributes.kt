package pro.drabeno.shell

/** The kind of value a variable holds, as its declaration's options say. */
enum class VariableType {
    Default, Array, AssociativeArray, Integer;

    val isArray: Boolean get() = this == Array
    val isAssociativeArray: Boolean get() = this == AssociativeArray
    val isInteger: Boolean get() = this == Integer
}

/**
 * What a variable's declaration says of it: the value assigned, the attribute flags (the bits below) and the type
 * flags of `declare`, `typeset`, `local`, `export` and `readonly`.
 */
class VariableAttributes(val value: String?, private val flags: Long, private val typeFlags: Long) {
    val type: VariableType?
        get() = when {
            typeFlags and ARRAY != 0L -> VariableType.Array
            typeFlags and ASSOCIATIVE_ARRAY != 0L -> VariableType.AssociativeArray
            typeFlags and INTEGER != 0L -> VariableType.Integer
            else -> null
        }
    val isReadonly: Boolean get() = flags and READONLY != 0L
    val isExported: Boolean get() = flags and EXPORTED != 0L
    val isLowercase: Boolean get() = flags and LOWERCASE != 0L
    val isUppercase: Boolean get() = flags and UPPERCASE != 0L
    val isNameReference: Boolean get() = flags and NAME_REFERENCE != 0L
    val isTraced: Boolean get() = flags and TRACED != 0L
    val isLocal: Boolean get() = flags and LOCAL != 0L

    /** Both declarations' flags; the first value that is not empty. */
    fun merge(other: VariableAttributes): VariableAttributes =
        VariableAttributes(listOf(value, other.value).firstOrNull { !it.isNullOrEmpty() }, flags or other.flags, typeFlags or other.typeFlags)

    companion object {
        const val READONLY = 1L
        const val EXPORTED = 2L
        const val LOWERCASE = 4L
        const val UPPERCASE = 8L
        const val NAME_REFERENCE = 16L
        const val TRACED = 32L
        const val LOCAL = 64L
        const val ARRAY = 1L
        const val ASSOCIATIVE_ARRAY = 2L
        const val INTEGER = 4L

        /** The attribute and type flags of `declare`'s option letters. */
        fun fromOptions(command: String, options: String, value: String?): VariableAttributes {
            var flags = when (command) {
                "local" -> LOCAL
                "export" -> EXPORTED
                "readonly" -> READONLY
                else -> 0L
            }
            var types = 0L
            for (option in options) when (option) {
                'r' -> flags = flags or READONLY
                'x' -> flags = flags or EXPORTED
                'l' -> flags = flags or LOWERCASE
                'u' -> flags = flags or UPPERCASE
                'n' -> flags = flags or NAME_REFERENCE
                't' -> flags = flags or TRACED
                'a' -> types = types or ARRAY
                'A' -> types = types or ASSOCIATIVE_ARRAY
                'i' -> types = types or INTEGER
            }
            return VariableAttributes(value, flags, types)
        }
    }
}
