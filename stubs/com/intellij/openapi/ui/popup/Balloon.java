// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui.popup;

/** A message shown in a bubble beside a component. */
public interface Balloon {
    /** Where the bubble stands against its point. */
    enum Position { }

    void hide();
}
