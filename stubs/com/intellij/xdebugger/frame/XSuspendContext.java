// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

/** The state of a suspended program: its active execution stack. */
public abstract class XSuspendContext {
    public XExecutionStack getActiveExecutionStack() {
        return null;
    }
}
