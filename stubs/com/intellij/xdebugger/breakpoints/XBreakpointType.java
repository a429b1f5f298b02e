// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.breakpoints;

/** A kind of breakpoint, registered under xdebugger.breakpointType. */
public abstract class XBreakpointType<B extends XBreakpoint<P>, P extends XBreakpointProperties> {
    protected XBreakpointType(String id, String title) {
    }
}
