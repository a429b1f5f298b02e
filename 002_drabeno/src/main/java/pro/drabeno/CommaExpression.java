/*
 * PSI node for a comma expression; accept routes a ShellElementVisitor to visitCommaExpression,
 * other visitors to the inherited accept, and operands come from BinaryExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class CommaExpression extends BinaryExpression implements CommaOwner {

   public CommaExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitCommaExpression(this);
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
