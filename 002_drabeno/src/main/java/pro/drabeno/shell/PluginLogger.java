package pro.drabeno.shell;

import com.intellij.openapi.diagnostic.Logger;

/**
 * Shared logger instance for the plugin.
 */
public final class PluginLogger {

    /**
     * The main plugin logger instance.
     */
    private static final Logger LOG = Logger.getInstance("");

    public static final Logger getLogger() {
        return LOG;
    }
}
