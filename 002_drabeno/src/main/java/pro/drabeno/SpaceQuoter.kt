/*
 * Quotes the text through quoteIf only when it contains a space.
 */
package pro.drabeno

internal class SpaceQuoter : (String) -> CharSequence {
    override fun invoke(text: String): CharSequence = text.quoteIf(text.contains(' '))

    companion object {
        val instance = SpaceQuoter()
    }
}
