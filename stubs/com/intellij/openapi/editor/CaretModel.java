// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

/** Where an editor's caret stands. */
public interface CaretModel {
    int getOffset();

    void moveToOffset(int offset);

    Caret getPrimaryCaret();
}
