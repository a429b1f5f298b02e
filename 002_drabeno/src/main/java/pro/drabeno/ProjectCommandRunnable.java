/*
 * Applies FunctionElementQuickFix to a stored PSI element within contextProject. The call is
 * skipped if the first project has been disposed by the time run executes.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class ProjectCommandRunnable implements Runnable {
    public final void run() {
        if (!this.project.isDisposed()) {
            FunctionElementQuickFix.Companion.apply(this.contextProject, this.element);
        }

    }

    public ProjectCommandRunnable(Project project, Project contextProject, PsiElement element) {
        this.project = project;
        this.contextProject = contextProject;
        this.element = element;
    }

    final Project project;
    final Project contextProject;
    final PsiElement element;
}
