// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.impl;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XSourcePosition;

/** A position on a line of a file. */
public final class XSourcePositionImpl implements XSourcePosition {
    private final VirtualFile file;
    private final int line;

    private XSourcePositionImpl(VirtualFile file, int line) {
        this.file = file;
        this.line = line;
    }

    public static XSourcePositionImpl create(VirtualFile file, int line) {
        return file == null || line < 0 ? null : new XSourcePositionImpl(file, line);
    }

    @Override
    public int getLine() {
        return line;
    }

    @Override
    public VirtualFile getFile() {
        return file;
    }

    @Override
    public String toString() {
        return file.getPath() + ":" + (line + 1);
    }
}
