/*
 * Writes a comment built from the owning action's text into a Bash file. It either replaces an
 * existing comment or inserts a new one at the very top, followed by a newline. Nothing happens
 * once the project held in the project field is disposed.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;

public final class CommentReplaceTask implements Runnable {
   final Project project;
   final Project targetProject;
   final CommentUpdateAction owner;
   final PsiComment comment;
   final BashFile parent;

   public CommentReplaceTask(Project targetProject1, Project sourceProject, CommentUpdateAction owner1, PsiComment comment1, BashFile parent1) {
      this.project = targetProject1;
      this.targetProject = sourceProject;
      this.owner = owner1;
      this.comment = comment1;
      this.parent = parent1;
   }

   @Override
   public final void run() {
      if (!this.project.isDisposed()) {
         int i = 0;
         PsiElement element = BashElementFactory.createFromText(this.targetProject, CommentUpdateAction.getCommentText(this.owner));
         // With no comment to replace, the new element goes before the file's first child, or is
         // appended when the file has no children. The newline is then added right after the
         // inserted element.
         if (this.comment != null) {
            this.comment.replace(element);
         } else {
            PsiElement anchor = this.parent.getFirstChild();
            element = anchor == null ? this.parent.add(element) : this.parent.addBefore(element, anchor);
            this.parent.addAfter(BashElementFactory.INSTANCE.createNewLine(this.targetProject), element);
         }
      }
   }
}
