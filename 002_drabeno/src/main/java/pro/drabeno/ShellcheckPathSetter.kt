/*
 * A (String) -> Unit callback that stores its text, via nonEmptyOrNull, as the default state's
 * shellcheck path.
 */
package pro.drabeno

internal data object ShellcheckPathSetter : (String) -> Unit {
    private fun setShellcheckPath(s: String) {
        DrabeNoSettings2.getDefaultState().shellcheckPath = TextUtil.nonEmptyOrNull(s)
    }

    override fun invoke(p1: String) {
        setShellcheckPath(p1)
    }
}
