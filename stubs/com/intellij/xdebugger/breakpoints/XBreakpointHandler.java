// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.breakpoints;

/** The debug process's side of a breakpoint type: the session hands it each breakpoint of that type. */
public abstract class XBreakpointHandler<B extends XBreakpoint<?>> {
    private final Class<? extends XBreakpointType<B, ?>> breakpointTypeClass;

    protected XBreakpointHandler(Class<? extends XBreakpointType<B, ?>> breakpointTypeClass) {
        this.breakpointTypeClass = breakpointTypeClass;
    }

    public final Class<? extends XBreakpointType<B, ?>> getBreakpointTypeClass() {
        return breakpointTypeClass;
    }

    public abstract void registerBreakpoint(B breakpoint);

    public abstract void unregisterBreakpoint(B breakpoint, boolean temporary);
}
