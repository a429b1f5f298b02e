/*
 * Compares a pair's first element, cast to String, with bound; a null first element compares as
 * smaller.
 */
package pro.drabeno.shell

class PairKeyComparator(private val bound: Comparable<String>) : (Pair<*, *>) -> Int {
    override fun invoke(it: Pair<*, *>) = compareValues(it.first as String?, bound)
}
