// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** A link's text: a click tells its listeners. */
public class HyperlinkLabel extends JLabel {
    public HyperlinkLabel(String text) {
        super(text);
    }

    public void addHyperlinkListener(HyperlinkListener listener) {
        listenerList.add(HyperlinkListener.class, listener);
    }

    public void doClick() {
        HyperlinkEvent event = new HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null);
        for (HyperlinkListener listener : listenerList.getListeners(HyperlinkListener.class)) listener.hyperlinkUpdate(event);
    }
}
