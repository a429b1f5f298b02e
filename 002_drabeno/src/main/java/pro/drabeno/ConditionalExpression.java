/*
 * PSI node for a conditional expression; accept routes a ShellElementVisitor to
 * visitConditionalExpression, other visitors to the inherited accept, and operand accessors are
 * inherited from BinaryExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ConditionalExpression extends BinaryExpression implements ConditionalOwner {

   public ConditionalExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitConditionalExpression(this);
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
