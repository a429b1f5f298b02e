/*
 * PSI node for an equality expression; accept routes a ShellElementVisitor to
 * visitEqualityExpression, other visitors to the inherited accept, and operands come from
 * BinaryExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class EqualityExpression2 extends BinaryExpression implements EqualityExpression {

   public EqualityExpression2(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitEqualityExpression(this);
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
