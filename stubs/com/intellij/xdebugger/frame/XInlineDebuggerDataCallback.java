// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.XSourcePosition;

/** Receives the positions at which a value is shown inline in the editor. */
public abstract class XInlineDebuggerDataCallback {
    public abstract void computed(XSourcePosition position);
}
