/*
 * Deferred task that holds a project, a replacer and a parameter-expansion element, and when run
 * hands the element to the replacer. The replacement is skipped if the project was disposed
 * between creating the task and running it.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class ReplaceElementTask2 implements Runnable {
    final Project project;
    final ElementReplacer replacer;
    final ShellParameterExpansion element;

    public ReplaceElementTask2(Project project, ElementReplacer replacer, ShellParameterExpansion element) {
        this.project = project;
        this.replacer = replacer;
        this.element = element;
    }

    @Override
    public final void run() {
        if (!project.isDisposed()) {
            replacer.replace((PsiElement) element);
        }

    }
}
