/*
 * Predicate over integer character codes, also callable as a function value.
 */
package pro.drabeno

object SeparatorPredicate : (Int) -> Boolean {
    fun isSeparator(ch: Int): Boolean {
        // True for any code except space, tab, newline, ';', '&', '|' and -2; for example 'a'
        // gives true and ';' gives false.
        return ch != ' '.code && ch != '\t'.code && ch != -2 && ch != '\n'.code && ch != ';'.code && ch != '&'.code && ch != '|'.code
    }

    override fun invoke(p1: Int): Boolean = isSeparator(p1)
}
