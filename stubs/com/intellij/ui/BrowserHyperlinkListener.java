// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens a followed link in the browser. */
public final class BrowserHyperlinkListener implements HyperlinkListener {
    public static final BrowserHyperlinkListener INSTANCE = new BrowserHyperlinkListener();

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED || event.getURL() == null) return;
        try {
            Desktop.getDesktop().browse(URI.create(event.getURL().toString()));
        } catch (Exception | Error unavailable) {
            // no browser on this machine
        }
    }
}
