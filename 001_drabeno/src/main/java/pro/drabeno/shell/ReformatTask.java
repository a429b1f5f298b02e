/*
 * Packages the inputs of a reformat as a Runnable: a project, two lists, a formatting service, a
 * recursive flag and an element. On run it wraps them in a ReformatAction and executes it through
 * the project's PostprocessReformattingAspect.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;

import java.util.List;

public final class ReformatTask implements Runnable {
    final Project project;
    final List elements;
    final FormattingService2 formattingService;
    final List siblings;
    final boolean recursive;
    final PsiElement element;

    /**
     * All six values are stored unchanged; project is later passed to ReformatAction twice, in the
     * first and fifth positions.
     */
    public ReformatTask(Project project, List elements, FormattingService2 formattingService, List siblings, boolean recursive, PsiElement element) {
        this.project = project;
        this.elements = elements;
        this.formattingService = formattingService;
        this.siblings = siblings;
        this.recursive = recursive;
        this.element = element;
    }

    /**
     * Each call builds a fresh ReformatAction from the stored fields, so repeated runs use the
     * same inputs.
     */
    @Override
    public final void run() {
        // run the reformat without triggering the postponed formatting
        PostprocessReformattingAspect.getInstance(project).disablePostprocessFormattingInside((Runnable) new ReformatAction(project, elements, formattingService, siblings, project, recursive, element));
    }
}
