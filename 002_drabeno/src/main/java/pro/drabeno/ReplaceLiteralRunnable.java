/*
 * Deferred edit that rewrites a literal with the escaped form of its value, built as a new element
 * in the target project.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class ReplaceLiteralRunnable implements Runnable {
   final Project project;
   final NamedDeclaration literal;
   final Project targetProject;

   public ReplaceLiteralRunnable(Project project, NamedDeclaration literal, Project targetProject) {
      this.project = project;
      this.literal = literal;
      this.targetProject = targetProject;
   }

   @Override
   public final void run() {
      // Skips the edit if the project was closed before this ran.
      if (!project.isDisposed()) {
         String text = LiteralTextCodec.escapeDefault(literal.getLiteralValue(), false, 1, null);
         this.literal.replace((PsiElement) PositionUtil.createElement(this.targetProject, text));
      }

   }
}
