/*
 * Task that replaces a target shell element with a new element parsed from text, and skips the
 * edit if the project has been disposed by the time it runs.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class ReplaceElementRunnable implements Runnable {
    final Project project;
    final ShellScriptElements target;
    final Project lookupProject;
    final String text;

    public ReplaceElementRunnable(Project project, ShellScriptElements target, Project lookupProject, String text) {
        this.project = project;
        this.target = target;
        this.lookupProject = lookupProject;
        this.text = text;
    }

    @Override
    public final void run() {
        // Disposal is checked when the task runs, not when it is constructed, so a disposal in
        // between stops the edit.
        if (!this.project.isDisposed()) {
            // The replacement is built with lookupProject, which need not be the project whose
            // disposal is checked.
            PsiElement replacement = BashElementFactory.createFromText(this.lookupProject, text);
            this.target.replace(replacement);
        }
    }
}
