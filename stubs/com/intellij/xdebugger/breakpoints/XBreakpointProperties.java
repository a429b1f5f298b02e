// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.breakpoints;

/** The settings a breakpoint type keeps with each breakpoint. */
public abstract class XBreakpointProperties<T> {
}
