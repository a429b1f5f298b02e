/*
 * Supplies the ListOptions values for PathUtil2 as a set, so duplicate entries collapse.
 */
package pro.drabeno

internal object StringSetProvider : () -> Set<String> {
    override fun invoke() = ListOptions.getValues(ListOptions.PathUtil2).toSet()
}
