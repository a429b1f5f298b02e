package pro.drabeno;

import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.extensions.PluginId;

/**
 * Utility to disable plugins.
 */
public final class PluginDisabler {
    /**
     * Disables a plugin by its PluginId.
     *
     * @param id the PluginId of the plugin to disable
     * @return the result of {@link PluginManager#disablePlugin(String)}
     */
    public static final boolean disable(PluginId id) {
        return PluginManager.disablePlugin(id.getIdString());
    }
}
