/*
 * Runnable that performs a deferred language injection. When run it does nothing if project has
 * been disposed; otherwise it unpacks the injection data and options from the InjectionContext and
 * passes them, with the target element and contextProject, to InjectionUtil.runInjection.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class DelayedInjectionRunnable implements Runnable {
    final Project project;
    final Project contextProject;
    final PsiElement target;
    final InjectionContext injectionContext;

    public DelayedInjectionRunnable(Project project, Project contextProject, PsiElement target, InjectionContext injectionContext) {
        this.project = project;
        this.contextProject = contextProject;
        this.target = target;
        this.injectionContext = injectionContext;
    }

    @Override
    public final void run() {
        // Disposal is checked on project, while contextProject is the one passed to the injection.
        if (!this.project.isDisposed()) {
            int n = 0;
            InjectionUtil
                    .runInjection(this.contextProject, this.target, InjectionContext.getInjectionData(this.injectionContext), InjectionContext.getInjectionOptions(this.injectionContext));
        }
    }
}
