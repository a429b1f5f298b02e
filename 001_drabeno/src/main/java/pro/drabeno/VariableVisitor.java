/*
 * Visitor base that sorts each visited element into a variable use or a definition. Named
 * references go to visitVariable, and named definitions go to the abstract
 * visitVariableDefinition.
 */
package pro.drabeno;

import com.intellij.openapi.progress.ProgressIndicatorProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

public abstract class VariableVisitor extends PsiElementVisitor {
   public abstract void visitVariableDefinition(String name, PsiElement element);

   public void visitVariable(String variable, PsiElement element) {
   }

   @Override
   public void visitElement(PsiElement element) {
      // The cancellation check runs for every element, so a long walk can stop early.
      ProgressIndicatorProvider.checkCanceled();
      // The reference test runs first, so an element that is both a reference and a definition is
      // reported only as a use. Unnamed elements are skipped.
      if(BashPsiUtil.getVariableReference(element) != null) {
         String name = CommandUtil.getVariableName(element);
         if(name != null) {
            this.visitVariable(name, element);
         }
      } else if(BashPsiUtil.getVariableDefinition(element) != null) {
         String name = ShellElementResolver.getDefinitionName(element, null, 1, null);
         if(name != null) {
            this.visitVariableDefinition(name, element);
         }
      }

   }
}
