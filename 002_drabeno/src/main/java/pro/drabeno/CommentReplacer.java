/*
 * Writes the comment text produced by a BashCommentFixer into a BashFile. An existing comment is
 * replaced in place. Otherwise a new comment is inserted at the top of the file and followed by
 * newlines. It does nothing if the project is disposed.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;

public final class CommentReplacer implements Runnable {
    public final void run() {
        if (!this.project.isDisposed()) {

            PsiElement element2 = PositionUtil.createComment(this.psiProject, BashCommentFixer.getCommentText(this.this$0));
            // When a comment already exists, the new element replaces it and no newlines are
            // added.
            if (this.comment != null){
                this.comment.replace(element2);
                return;
            }

            PsiElement firstChild = this.file.getFirstChild();
            // An empty file has no first child, so the comment is appended instead of being
            // inserted before one.
            if (firstChild == null) {

                firstChild = this.file.add(element2);
            } else {
                firstChild = this.file.addBefore(element2, firstChild);
            }


            PsiElement element3 = (PsiElement) firstChild;

            // The newline element separates the newly inserted comment from whatever follows it in
            // the file.
            this.file.addAfter(PositionUtil.createNewlines(this.psiProject, 0, 2, null), element3);

        }
    }

    public CommentReplacer(Project project, Project psiProject, BashCommentFixer fixer, PsiComment comment, BashFile file) {
        this.project = project;
        this.psiProject = psiProject;
        this.this$0 = fixer;
        this.comment = comment;
        this.file = file;
    }

    final Project project;
    final Project psiProject;
    final BashCommentFixer this$0;
    final PsiComment comment;
    final BashFile file;
}
