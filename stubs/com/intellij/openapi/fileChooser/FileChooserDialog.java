// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** A dialog that chooses files. */
public interface FileChooserDialog {
    VirtualFile[] choose(Project project, VirtualFile... toSelect);
}
