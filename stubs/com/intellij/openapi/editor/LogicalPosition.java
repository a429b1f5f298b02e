// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

/** A place in an editor by line and column, both from 0. */
public final class LogicalPosition {
    public final int line;

    public LogicalPosition(int line, int column) {
        this.line = line;
    }
}
