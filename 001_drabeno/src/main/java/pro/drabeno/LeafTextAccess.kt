package pro.drabeno

/**
 * Reads the name a named leaf carries in its text: the part of the text in the leaf's name range.
 */
object LeafTextAccess {
    /** The text in the leaf's name range, or null when that range holds no text. */
    @JvmStatic
    fun nameOf(element: NamedLeafPsiElement): String? = element.nameRange.substring(element.text).takeIf { it.isNotEmpty() }
}
