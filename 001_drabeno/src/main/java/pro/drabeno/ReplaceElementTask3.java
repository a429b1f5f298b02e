/*
 * Runnable that replaces a target element with a new element parsed from newName in the target
 * project. It does nothing if the first project has been disposed by the time it runs.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class ReplaceElementTask3 implements Runnable {
    final Project project;
    final Project targetProject;
    final String newName;
    final NamedShellElement2 target;

    public ReplaceElementTask3(Project project, Project targetProject, String newName, NamedShellElement2 target) {
        this.project = project;
        this.targetProject = targetProject;
        this.newName = newName;
        this.target = target;
    }

    @Override
    public final void run() {
        Project project = this.project;
        if (project.isDisposed()) {
            return;
        }
        // The replacement comes from BashElementFactory.createFromText, so newName must be text
        // that parses to an element.
        this.target.replace(BashElementFactory.createFromText(this.targetProject, this.newName));
    }
}
