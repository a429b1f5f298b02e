/*
 * Callable that writes a Boolean under a fixed key into the application-level PropertiesComponent,
 * passing the persistent flag through unchanged on every write.
 */
package pro.drabeno

import com.intellij.ide.util.PropertiesComponent

internal class PropertySetter(
    private val key: String,
    private val persistent: Boolean,
) : (Boolean) -> Unit {

    private fun setPropertyValue(isEnabled: Boolean) {
        PropertiesComponent.getInstance().setValue(key, isEnabled, persistent)
    }

    override operator fun invoke(isEnabled: Boolean) = setPropertyValue(isEnabled)
}
