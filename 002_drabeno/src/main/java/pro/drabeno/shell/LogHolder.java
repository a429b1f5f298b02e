/*
 * Exposes one shared IntelliJ Logger, created once at class load.
 */
package pro.drabeno.shell;

import com.intellij.openapi.diagnostic.Logger;

public final class LogHolder {
    private static final Logger logger = Logger.getInstance("".intern());

    public static Logger getLogger() {
        return logger;
    }
}
