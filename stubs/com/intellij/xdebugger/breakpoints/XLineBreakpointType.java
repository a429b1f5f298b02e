// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.breakpoints;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** A kind of breakpoint set on a line of a file; it says on which lines it may be put. */
public abstract class XLineBreakpointType<P extends XBreakpointProperties> extends XBreakpointType<XLineBreakpoint<P>, P> {
    protected XLineBreakpointType(String id, String title) {
        super(id, title);
    }

    public boolean canPutAt(VirtualFile file, int line, Project project) {
        return false;
    }

    public abstract P createBreakpointProperties(VirtualFile file, int line);
}
