package pro.drabeno

/** A value with a text to show for it in a table's cell or a list: [getDescription], which [v] also gives. */
interface Described {
    fun getDescription(): String

    fun v(): String = getDescription()
}
