// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger;

import com.intellij.openapi.vfs.VirtualFile;

/** A place in a source file: the file, the 0-based line and the offset. */
public interface XSourcePosition {
    int getLine();

    int getOffset();

    VirtualFile getFile();
}
