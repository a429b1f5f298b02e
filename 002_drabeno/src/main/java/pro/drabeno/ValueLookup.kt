/*
 * Invoking this object returns PathUtil2.lookup(key) converted to a string.
 */
package pro.drabeno

object ValueLookup : () -> String {
    override fun invoke(): String = PathUtil2.lookup(key).toString()

    private val key = ""


}
