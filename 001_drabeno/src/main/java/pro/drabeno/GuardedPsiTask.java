/*
 * Defers a code-insight run on one PSI element. When run, it does nothing if the first project has
 * been disposed. Otherwise it passes the service, the element and the second project to
 * CodeInsightService.process.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class GuardedPsiTask implements Runnable {
    public GuardedPsiTask(Project project, CodeInsightService codeInsightService, PsiElement element, Project targetProject) {
        this.project = project;
        this.codeInsightService = codeInsightService;
        this.element = element;
        this.targetProject = targetProject;
    }

    public final void run() {
        // Checked when the task runs rather than when it is built, so a project closed in between
        // is skipped.
        if (project.isDisposed()) {
            return;
        }
        CodeInsightService.process(codeInsightService, element, targetProject);
    }

    final Project project;
    final CodeInsightService codeInsightService;
    final PsiElement element;
    final Project targetProject;
}
