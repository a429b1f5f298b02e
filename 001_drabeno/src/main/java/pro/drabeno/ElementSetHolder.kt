package pro.drabeno

object ElementSetHolder {
    /**
     * The getter calls ShellRefManagerExtension.getElementTypes() on every access; nothing is cached.
     */
    val elementSet: Set<BashLanguageBase>
        get() = ShellRefManagerExtension.getElementTypes()
}
