// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

/** The settings of an editor. */
public interface EditorSettings {
    /** Whether Rename renames a variable in place, in the editor, rather than in a dialog. */
    boolean isVariableInplaceRenameEnabled();
}
