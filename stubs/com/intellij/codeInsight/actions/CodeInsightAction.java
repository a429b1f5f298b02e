// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.actions;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** An action on the file of an editor, done by its handler; enabled where the file suits it. */
public abstract class CodeInsightAction extends AnAction {
    protected abstract CodeInsightActionHandler getHandler();

    protected boolean isValidForFile(Project project, Editor editor, PsiFile file) {
        return true;
    }

    protected void update(Presentation presentation, Project project, Editor editor, PsiFile file, DataContext dataContext,
                          String actionPlace) {
        presentation.setEnabled(isValidForFile(project, editor, file));
    }
}
