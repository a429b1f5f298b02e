package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/**
 * Inserts a new element followed by a space before the anchor, unless the project has been disposed.
 */
public final class InsertBeforeRunnable implements Runnable {
    final Project project;
    final ShellNodeTypeFour target;
    final Project ctxProject;
    final PsiElement anchor;

    public InsertBeforeRunnable(Project project, ShellNodeTypeFour target, Project ctxProject, PsiElement anchor) {
        this.project = project;
        this.target = target;
        this.ctxProject = ctxProject;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        if (!project.isDisposed()) {
            // Insert the new element before the anchor
            target.addBefore(BashElementFactory.createLeadingElement(ctxProject), anchor);
            // Insert a space between it and the anchor
            target.addBefore(BashElementFactory.createWhitespace(ctxProject, " "), anchor);
        }
    }
}
