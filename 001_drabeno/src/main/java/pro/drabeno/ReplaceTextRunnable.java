/*
 * Deferred edit that replaces an element's text range in an editor document with that element's
 * replacement text, then commits the document. Nothing happens when the first project has been
 * disposed by the time the task runs.
 */
package pro.drabeno;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiDocumentManager;

public final class ReplaceTextRunnable implements Runnable {
    final Project project;
    final BashStringElement edit;
    final Editor editor;
    final Project psiProject;

    public ReplaceTextRunnable(Project project, BashStringElement edit, Editor editor, Project psiProject) {
        this.project = project;
        this.edit = edit;
        this.editor = editor;
        this.psiProject = psiProject;
    }

    @Override
    public final void run() {
        // The task can run after the project closed, so disposal is checked before touching the
        // editor or the PSI.
        if (project.isDisposed()) {
            return;
        }
        // The range is read before the document changes, since afterwards the element's offsets
        // may no longer match the text.
        TextRange textRange = edit.getTextRange();
        editor.getDocument()
                .replaceString(textRange.getStartOffset(), textRange.getEndOffset(), edit.getReplacementText());

        // Committing brings the PSI in line with the edited text, so later PSI reads see the
        // replacement.
        PsiDocumentManager.getInstance(psiProject).commitDocument(editor.getDocument());
    }

}
