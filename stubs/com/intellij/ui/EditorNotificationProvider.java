// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.function.Function;

import javax.swing.JComponent;

/** Gives the bar shown above a file's editors, or null where the file gets none. */
public interface EditorNotificationProvider {
    Function<? super FileEditor, ? extends JComponent> collectNotificationData(Project project, VirtualFile file);
}
