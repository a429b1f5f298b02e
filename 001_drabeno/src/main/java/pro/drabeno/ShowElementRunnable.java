/*
 * Deferred task that navigates to a PSI element through `ElementNavigator` unless the first
 * project has been disposed by run time. The second project is the one passed to navigation.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class ShowElementRunnable implements Runnable {
    final Project project;
    final Project psiProject;
    final PsiElement element;

    public ShowElementRunnable(Project project, Project psiProject, PsiElement element) {
        this.project = project;
        this.psiProject = psiProject;
        this.element = element;
    }

    @Override
    public final void run() {
        if (!project.isDisposed()) {
            ElementNavigator.INSTANCE.navigate(psiProject, element);
        }
    }

}
