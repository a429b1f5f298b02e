/*
 * Supplies the navigateToClosest setting as a no-argument function, read from the current state on
 * each call.
 */
package pro.drabeno

internal data object NavigateToClosestProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return DrabeNoSettings.getCurrentState().navigateToClosest
    }
}
