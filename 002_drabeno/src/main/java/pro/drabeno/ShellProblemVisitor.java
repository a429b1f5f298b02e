/*
 * Tree visitor that hands shell elements to the inspection's checkElement, recording problems in
 * one shared holder under one session. Literals and literal expressions are checked as whole
 * elements. Variable declarations and parameter expansions are checked only through their name
 * identifier.
 */
package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;

public final class ShellProblemVisitor extends ShellTreeVisitor {
   final ShellElementInspection inspection;
   final LocalInspectionToolSession session;
   final ProblemsHolder holder;

   ShellProblemVisitor(ShellElementInspection inspection, LocalInspectionToolSession session, ProblemsHolder holder) {
      super();
      this.inspection = inspection;
      this.session = session;
      this.holder = holder;
   }

   @Override
   public void visitLiteral(NamedDeclaration literal) {
      ShellElementInspection.checkElement(this.inspection, this.session, (PsiElement)literal, this.holder);
   }

   @Override
   public void visitLiteralExpression(BashVariableReference expression) {
      ShellElementInspection.checkElement(this.inspection, this.session, (PsiElement)expression, this.holder);
   }

   @Override
   public void visitVariableDeclaration(ShellVariableDeclaration variableDeclaration) {
      PsiElement nameIdentifier = variableDeclaration.getNameIdentifier();
      // Declarations without a name identifier are skipped, since there is nothing to check.
      if (nameIdentifier != null) {
         ShellElementInspection.checkElement(this.inspection, this.session, nameIdentifier, this.holder);
      }

   }

   @Override
   public void visitShellParameterExpansion(ShellParameterExpansion parameterExpansion) {
      // Tolerates a null expansion as well as a missing name; either case reports nothing.
      PsiElement nameIdentifier = parameterExpansion != null ? parameterExpansion.getNameIdentifier() : null;
      if (nameIdentifier != null) {
         ShellElementInspection.checkElement(this.inspection, this.session, nameIdentifier, this.holder);
      }

   }
}
