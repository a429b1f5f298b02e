// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.breakpoints;

/** A breakpoint the user set. */
public interface XBreakpoint<P extends XBreakpointProperties> {
    XBreakpointType<?, P> getType();
}
