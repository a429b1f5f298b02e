// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;

/** The editors open in a project. */
public abstract class FileEditorManager {
    public abstract Project getProject();
}
