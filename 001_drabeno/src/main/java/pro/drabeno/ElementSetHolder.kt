package pro.drabeno

object ElementSetHolder {
    /**
     * The getter calls ReferenceBuilder.getElementTypes() on every access; nothing is cached.
     */
    val elementSet: Set<LanguageElementType>
        get() = ReferenceBuilder.getElementTypes()
}
