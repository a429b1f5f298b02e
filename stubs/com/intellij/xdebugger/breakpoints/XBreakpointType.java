// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.breakpoints;

/** A kind of breakpoint, registered under xdebugger.breakpointType. */
public abstract class XBreakpointType<B extends XBreakpoint<P>, P extends XBreakpointProperties> {
    private final String id;
    private final String title;

    protected XBreakpointType(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public final String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
