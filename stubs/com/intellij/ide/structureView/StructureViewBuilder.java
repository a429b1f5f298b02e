// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.structureView;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;

/** Makes the structure view of a file. */
public interface StructureViewBuilder {
    StructureView createStructureView(FileEditor fileEditor, Project project);
}
