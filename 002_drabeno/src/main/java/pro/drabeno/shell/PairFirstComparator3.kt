/*
 * Compares a pair's first string with the stored value via compareValues.
 */
package pro.drabeno.shell

class PairFirstComparator3(private val other: Comparable<*>) : Function1<Pair<String, *>, Int> {
    override fun invoke(p1: Pair<String, *>): Int {
        return compareValues<Comparable<*>>(p1.first, other)
    }
}
