/*
 * Listens for dynamic plugin loads; when the loaded plugin's id matches PluginIds.pluginId(), it
 * logs a debug message and then refreshes Logging.
 */
package pro.drabeno

import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor

class PluginLoadListener: DynamicPluginListener {


    companion object {
        private val message = ""

    }

    override fun pluginLoaded(descriptor: IdeaPluginDescriptor) {

        // Loads of any other plugin are ignored.
        if (descriptor.pluginId == PluginIds.pluginId()) {
            Logging.logger().debug(message)
            Logging.refresh()
        }
    }

}
