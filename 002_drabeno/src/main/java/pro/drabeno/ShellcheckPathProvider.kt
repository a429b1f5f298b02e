/*
 * Returns the default settings' shellcheck path, or an empty string when it is null.
 */
package pro.drabeno

object ShellcheckPathProvider : () -> String {

    override fun invoke(): String {
        return DrabeNoSettings2.getDefaultState().shellcheckPath ?: ""
    }
}
