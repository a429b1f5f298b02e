/*
 * PSI node for an addition expression; accept routes a ShellElementVisitor to visitAddExpression
 * and any other visitor to the inherited accept, while operand access comes from BinaryExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class AddExpression extends BinaryExpression implements AddOwner {

   public AddExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitAddExpression(this);
   }


   @Override
   public void accept(PsiElementVisitor visitor) {
      if (visitor instanceof ShellElementVisitor) {
         visit((ShellElementVisitor) visitor);
      } else {
         super.accept(visitor);
      }
   }

}
