package pro.drabeno

internal class SpaceQuoter : (String) -> CharSequence {
    override fun invoke(text: String): CharSequence = quoteIf(text, text.contains(' '))

    companion object {
        val instance = SpaceQuoter()
    }
}
