// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.structureView;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;

/** A structure view builder whose view shows the tree of a model. */
public abstract class TreeBasedStructureViewBuilder implements StructureViewBuilder {
    public abstract StructureViewModel createStructureViewModel(Editor editor);

    public boolean isRootNodeShown() {
        return true;
    }

    public StructureView createStructureView(FileEditor fileEditor, Project project) {
        StructureViewModel model = createStructureViewModel(null);
        return () -> model;
    }
}
