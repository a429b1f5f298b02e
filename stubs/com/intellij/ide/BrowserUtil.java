// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide;

import java.awt.Desktop;
import java.net.URI;
import java.net.URL;

/** Opens links in the system browser, where there is one. */
public final class BrowserUtil {
    private BrowserUtil() {
    }

    public static void browse(String url) {
        try {
            browse(new URI(url).toURL());
        } catch (Exception ignored) {
            // not an address the browser can open
        }
    }

    public static void browse(URL url) {
        try {
            if (Desktop.isDesktopSupported()) Desktop.getDesktop().browse(url.toURI());
        } catch (Exception ignored) {
            // no browser on this machine
        }
    }
}
