// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui.popup;

/** A step of a popup: a choice made in it leads to the next step, or ends the popup. */
public interface PopupStep<T> {
    PopupStep FINAL_CHOICE = null;

    /** What runs once the popup closes after the final choice, if anything. */
    default Runnable getFinalRunnable() {
        return null;
    }
}
