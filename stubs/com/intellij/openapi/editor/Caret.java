// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

/** A caret of an editor: its offset and the line and column it stands at. */
public interface Caret {
    int getOffset();

    void moveToOffset(int offset);

    LogicalPosition getLogicalPosition();
}
