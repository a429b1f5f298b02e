// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger;

import com.intellij.openapi.vfs.VirtualFile;

/** A place in a source file: the file and the 0-based line. */
public interface XSourcePosition {
    int getLine();

    VirtualFile getFile();
}
