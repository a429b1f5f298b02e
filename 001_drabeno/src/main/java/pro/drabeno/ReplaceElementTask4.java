/*
 * Replaces a held shell element with one parsed from replacement text, unless the project has been
 * disposed by the time the task runs.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class ReplaceElementTask4 implements Runnable {

    final Project project;

    final ShellElementHolder element;

    final Project targetProject;

    final String replacementText;

    public ReplaceElementTask4(Project project, ShellElementHolder shellElementHolder, Project project2, String str) {
        this.project = project;
        this.element = shellElementHolder;
        this.targetProject = project2;
        this.replacementText = str;
    }

    @Override
    public final void run() {
        // The check comes first, so nothing is parsed or replaced in a disposed project. The text
        // is parsed in targetProject, which need not be the project whose disposal is checked.
        if (!this.project.isDisposed()) {
            element.replace(BashElementFactory.createFromText(this.targetProject, this.replacementText));
        }
    }
}
