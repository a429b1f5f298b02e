// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.XSourcePosition;

/** Receives the source position to navigate to. */
public interface XNavigatable {
    void setSourcePosition(XSourcePosition sourcePosition);
}
