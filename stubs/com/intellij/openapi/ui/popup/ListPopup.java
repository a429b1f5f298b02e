// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.RelativePoint;

/** A popup that lists the values of its step. */
public interface ListPopup {
    void show(RelativePoint point);
}
