/*
 * PSI node for a negation expression; it extends BaseExpression rather than BinaryExpression, so
 * its operands are reached only through getSubExpressions, and ShellElementVisitors reach
 * visitLogicalBitwiseNegationExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class LogicalBitwiseNegationExpression extends BaseExpression implements NegationOwner {

   public LogicalBitwiseNegationExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitLogicalBitwiseNegationExpression(this);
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
