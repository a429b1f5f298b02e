// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

/** The selection of an editor. */
public interface SelectionModel {
    boolean hasSelection();

    String getSelectedText();
}
