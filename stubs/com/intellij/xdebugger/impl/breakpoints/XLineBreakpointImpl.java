// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.impl.breakpoints;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;

/** A line breakpoint the user put on a line of a file. */
public final class XLineBreakpointImpl<P extends XBreakpointProperties> implements XLineBreakpoint<P> {
    private final XLineBreakpointType<P> type;
    private final VirtualFile file;
    private final int line;

    public XLineBreakpointImpl(XLineBreakpointType<P> type, VirtualFile file, int line, P properties) {
        this.type = type;
        this.file = file;
        this.line = line;
    }

    @Override
    public XLineBreakpointType<P> getType() {
        return type;
    }

    @Override
    public int getLine() {
        return line;
    }

    @Override
    public String getPresentableFilePath() {
        return file.getPath();
    }
}
