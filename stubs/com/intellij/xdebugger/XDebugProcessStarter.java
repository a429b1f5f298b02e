// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger;

/** Creates the debug process once the session exists. */
public abstract class XDebugProcessStarter {
    public abstract XDebugProcess start(XDebugSession session) throws com.intellij.execution.ExecutionException;
}
