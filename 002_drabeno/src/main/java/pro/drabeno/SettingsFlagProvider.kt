/*
 * Reports whether the feature is enabled, re-reading the settings on every call.
 */
package pro.drabeno

private data object SettingsFlagProvider : () -> Boolean {
    override fun invoke(): Boolean = DrabeNoSettings.getSettings().isFeatureEnabled()
}
