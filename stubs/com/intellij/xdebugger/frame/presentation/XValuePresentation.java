// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame.presentation;

/** How a value is drawn: its type and its text, rendered through a renderer. */
public abstract class XValuePresentation {
    public String getType() {
        return null;
    }

    public abstract void renderValue(XValueTextRenderer renderer);

    /** Draws the parts of a value's text. */
    public interface XValueTextRenderer {
        void renderValue(String value);

        void renderStringValue(String value);
    }
}
