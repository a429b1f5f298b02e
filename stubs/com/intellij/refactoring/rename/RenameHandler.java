// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.rename;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** A way to rename what the Rename action's context holds; the host uses the first one available on the context. */
public interface RenameHandler {
    boolean isAvailableOnDataContext(DataContext dataContext);

    void invoke(Project project, Editor editor, PsiFile file, DataContext dataContext);
}
