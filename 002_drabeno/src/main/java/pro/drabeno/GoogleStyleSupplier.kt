/*
 * Wraps the onlyWithGoogleStyle setting as a function, re-read on each call.
 */
package pro.drabeno

internal class GoogleStyleSupplier(private val settings: CodeStyleSettings2) : () -> Boolean {
    override fun invoke(): Boolean {
        return settings.onlyWithGoogleStyle
    }
}
