package pro.drabeno

private data object ShellcheckLanguagePackSetter : (Boolean) -> Unit {
    private fun setShellcheckUseLanguagePack(shellcheckUseLanguagePack: Boolean) {
        DrabeNoSettings.getSettings().shellcheckUseLanguagePack = shellcheckUseLanguagePack
    }

    override fun invoke(p1: Boolean) {
        setShellcheckUseLanguagePack(p1)
    }
}
