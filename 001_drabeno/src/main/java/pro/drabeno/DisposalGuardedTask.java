/*
 * Runnable that passes an element and both values of an AliasUpdateRequest to
 * ZshAliasUpdater.update for the target project. It runs the update only if the first project has
 * not been disposed by the time the task executes. The disposal check reads project, while the
 * update reads targetProject.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class DisposalGuardedTask implements Runnable {
    final Project project;
    final Project targetProject;
    final PsiElement element;
    final AliasUpdateRequest outer;

    public DisposalGuardedTask(Project project, Project targetProject, PsiElement element, AliasUpdateRequest request) {
        this.project = project;
        this.targetProject = targetProject;
        this.element = element;
        this.outer = request;
    }

    @Override
    public final void run() {
        Project project = this.project;
        // When the project has been disposed, a task that was queued earlier returns here and does
        // nothing.
        if (project.isDisposed()) {
            return;
        }
        ZshAliasUpdater.update(this.targetProject, this.element, AliasUpdateRequest.primaryValueOf(this.outer), AliasUpdateRequest.secondaryValueOf(this.outer));
    }
}
