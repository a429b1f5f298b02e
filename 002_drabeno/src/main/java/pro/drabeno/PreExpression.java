/*
 * PSI node for a prefix expression; it inherits isPhysicalElement returning true from
 * UnaryExpressionBase and routes ShellElementVisitors to visitPreExpression, other visitors to the
 * inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class PreExpression extends UnaryExpressionBase implements ShellServiceInterface {

   public PreExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitPreExpression(this);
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
