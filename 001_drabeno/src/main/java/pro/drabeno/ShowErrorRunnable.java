/*
 * Deferred task that passes the owner's start element, the `Source` pattern info and a message to
 * `ZshAliasUpdater.update`. It is skipped when the first project has been disposed.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class ShowErrorRunnable implements Runnable {
    final Project project;
    final Project psiProject;
    final StartElementOwner owner;
    final String message;

    public ShowErrorRunnable(Project project, Project psiProject, StartElementOwner owner, String message) {
        this.project = project;
        this.psiProject = psiProject;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        if (project.isDisposed()) {
            return;
        }
        ZshAliasUpdater.update(psiProject, owner.getStartElement(), ShellPatternInfo.Source, message);
    }

}
