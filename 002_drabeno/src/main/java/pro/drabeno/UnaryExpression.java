/*
 * PSI node for a unary expression; its operand comes through getSubExpressions from
 * BaseExpression, and accept routes a ShellElementVisitor to visitUnaryExpression, others to the
 * inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class UnaryExpression extends BaseExpression implements UnaryOwner {

   public UnaryExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitUnaryExpression(this);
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
