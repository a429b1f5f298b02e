// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.breakpoints;

/** A breakpoint on a line: its 0-based line and the path of its file. */
public interface XLineBreakpoint<P extends XBreakpointProperties> extends XBreakpoint<P> {
    int getLine();

    String getPresentableFilePath();
}
