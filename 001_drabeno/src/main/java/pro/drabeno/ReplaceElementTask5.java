/*
 * Replaces a PSI element with a copy parsed from its own text in the target project, unless the
 * first project is already disposed.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class ReplaceElementTask5 implements Runnable {
    final Project project;
    final PsiElement element;
    final Project targetProject;

    public ReplaceElementTask5(Project project, PsiElement element, Project targetProject) {
        this.project = project;
        this.element = element;
        this.targetProject = targetProject;
    }

    @Override
    public final void run() {
        if (!project.isDisposed()) {
            // The text is read when the task runs, not when it is built.
            element.replace(BashElementFactory.createFromText(targetProject, element.getText()));
        }
    }
}
