/*
 * Replaces a word element with a newly created element that holds the word's escaped content. The
 * work is skipped if the first project is already disposed when the task runs.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class ReplaceElementTask implements Runnable {
    public ReplaceElementTask(Project project, WordElement element, Project targetProject) {
        this.project = project;
        this.element = element;
        this.targetProject = targetProject;
    }

    public final void run() {
        if (project.isDisposed()) {
            return;
        }
        WordElement wordElement = element;
        // Only the content is passed; the helper's other argument takes its default.
        String str = TextUtil.escapeText$default(element.getContent(), false, 1, (Object) null);
        // The new element is created in targetProject, a separate parameter from the project
        // checked for disposal.
        wordElement.replace((PsiElement) ElementFactory.createElement(targetProject, str));
    }

    final Project project;
    final WordElement element;
    final Project targetProject;
}
