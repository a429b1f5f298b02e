/*
 * Reports the highlightShellErrors flag of the settings state fetched at each call, with nothing
 * cached here.
 */
package pro.drabeno

internal object HighlightShellErrorsSupplier : () -> Boolean {
    override operator fun invoke(): Boolean {
        return DrabeNoSettings.getCurrentState().highlightShellErrors
    }
}
