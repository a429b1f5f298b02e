/*
 * PSI node for a bitwise AND expression; accept routes a ShellElementVisitor to
 * visitBitwiseAndExpression, other visitors to the inherited accept, and operands come from
 * BinaryExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class BitwiseAndExpression extends BinaryExpression implements BitwiseAndOwner {

   public BitwiseAndExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitBitwiseAndExpression(this);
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
