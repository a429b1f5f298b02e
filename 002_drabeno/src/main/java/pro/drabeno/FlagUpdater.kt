/*
 * Marks the builder and sets a flag when a brace or an empty pair of parentheses follows the
 * cursor.
 */
package pro.drabeno

object FlagUpdater : (ParserBuilderState, CodePointCursor, Long?, Int?) -> Unit {

    override fun invoke(p1: ParserBuilderState, p2: CodePointCursor, p3: Long?, p4: Int?) {
        fun applyFlag() {
            // "{" or "()" right at the cursor
            if (p2.matchesNonBlank('{', 1) || (p2.matchesNonBlank('(', 1) && p2.matchesNonBlank(')', 2))) {
                // The mark is placed before the flag is added.
                p1.mark()
                p1.addFlags(4503599627370496L)
            }
        }

        applyFlag()
    }
}
