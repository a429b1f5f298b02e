/*
 * Clears the shared CacheManager cache whenever a dynamically loaded plugin passes PluginChecker's
 * isTarget check. Loading any other plugin leaves the cache as it is.
 */
package pro.drabeno;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;

public final class PluginLoadListener implements DynamicPluginListener {
    public void pluginLoaded(IdeaPluginDescriptor pluginDescriptor) {
        if (PluginChecker.INSTANCE.isTarget(pluginDescriptor)) {
            CacheManager.INSTANCE.clear();
        }
    }
}
