/*
 * A (Boolean) -> Unit callback that stores its argument as shellcheckUseLanguagePack in the
 * current settings state.
 */
package pro.drabeno

internal data object ShellcheckLanguagePackSetter : (Boolean) -> Unit {
    private fun setShellcheckUseLanguagePack(shellcheckUseLanguagePack: Boolean) {
        DrabeNoSettings.getCurrentState().shellcheckUseLanguagePack = shellcheckUseLanguagePack
    }

    override fun invoke(p1: Boolean) {
        setShellcheckUseLanguagePack(p1)
    }
}
