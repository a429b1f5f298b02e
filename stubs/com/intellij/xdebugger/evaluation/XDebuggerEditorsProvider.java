// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.evaluation;

import com.intellij.openapi.fileTypes.FileType;

/** Gives the file type of the editors in which debugger expressions are typed. */
public abstract class XDebuggerEditorsProvider {
    public abstract FileType getFileType();
}
