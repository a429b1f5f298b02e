/*
 * Predicate on character codes that returns true for ordinary characters and false for the closing
 * brace, the configured terminator, space, tab, newline and the codes -4 and -2.
 */
package pro.drabeno

internal class SeparatorPredicate2(private val terminator: Int) : (Int) -> Boolean {
    private fun isSeparator(c: Int): Boolean {
        // If the terminator equals one of the other listed codes, the first matching branch wins,
        // and both branches give false.
        return when (c) {
            '}'.code,
            terminator,
            -4,
                -> false
            ' '.code,
            '\t'.code,
            '\n'.code,
            -2,
                -> false
            else -> true
        }
    }

    override operator fun invoke(c: Int): Boolean = isSeparator(c)
}
