/*
 * Callable that stores the given Boolean as the shfmtShowErrors setting on the settings instance
 * at each call.
 */
package pro.drabeno

internal object ShfmtShowErrorsSetter : (Boolean) -> Unit {
    override operator fun invoke(isEnabled: Boolean) {
        DrabeNoSettings.Companion.getInstance().shfmtShowErrors = isEnabled
    }
}
