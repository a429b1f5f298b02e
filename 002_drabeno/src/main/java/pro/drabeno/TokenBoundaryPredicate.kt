package pro.drabeno

internal class TokenBoundaryPredicate(private val delimiter: Int) : (Int) -> Boolean {
    // Accepts a character unless it is '}', the delimiter, a sentinel (-4, -2) or a space, tab or newline.
    override fun invoke(c: Int): Boolean {
        val isBoundary = c == 125 || c == delimiter || c == -4 || c == 32 || c == 9 || c == 10 || c == -2
        return !isBoundary
    }
}
