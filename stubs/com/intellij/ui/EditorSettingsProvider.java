// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.openapi.editor.ex.EditorEx;

/** Customizes the editor of an editor text field once it is made. */
public interface EditorSettingsProvider {
    void customizeSettings(EditorEx editor);
}
