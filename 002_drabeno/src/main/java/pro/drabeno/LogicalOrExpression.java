/*
 * PSI node for a logical OR expression; accept routes a ShellElementVisitor to
 * visitLogicalOrExpression, other visitors to the inherited accept, and operands come from
 * BinaryExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class LogicalOrExpression extends BinaryExpression implements BashRootMarker {

   public LogicalOrExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitLogicalOrExpression(this);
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
