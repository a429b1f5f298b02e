/*
 * Deferred task that refreshes zsh alias data for one PSI element. When run, it first checks that
 * project has not been disposed. It then passes targetProject, the element, and the contributor's
 * result sink and alias source to ZshAliasUpdater.update.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class ProjectCheckedRunnable implements Runnable {
    final Project project;
    final Project targetProject;
    final PsiElement element;
    final ZshAliasContributor contributor;

    public ProjectCheckedRunnable(Project project, Project targetProject, PsiElement element, ZshAliasContributor contributor) {
        this.project = project;
        this.targetProject = targetProject;
        this.element = element;
        this.contributor = contributor;
    }

    public final void run() {
        // The check happens at run time, not at construction, because the project can close
        // between scheduling and execution.
        if (!this.project.isDisposed()) {
            ZshAliasUpdater.update(this.targetProject, this.element, ZshAliasContributor.access$getResultSink$p(this.contributor), ZshAliasContributor.access$getAliasSource$p(this.contributor));
        }
    }
}
