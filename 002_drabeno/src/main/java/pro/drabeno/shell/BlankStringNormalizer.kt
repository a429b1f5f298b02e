/*
 * Returns the fallback for blank or whitespace-only strings, else the input unchanged.
 */
package pro.drabeno.shell

internal object BlankStringNormalizer : (String) -> CharSequence {
    override fun invoke(it: String) = if (it.isBlank()) fallback else it

    private val fallback = ""
}
