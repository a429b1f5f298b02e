/*
 * Integer predicate that returns true for every value except four specific excluded codes.
 */
package pro.drabeno

internal data object WordTokenPredicate : (Int) -> Boolean {
    private fun isWordToken(i: Int): Boolean {
        if (i != 10 && i != -4 && i != -2 && i != 96) {
            return true
        }
        return false
    }

    override fun invoke(p1: Int): Boolean {
        return isWordToken(p1)
    }
}
