/*
 * PSI node for a bitwise OR expression; accept routes a ShellElementVisitor to
 * visitBitwiseOrExpression, other visitors to the inherited accept, and operands come from
 * BinaryExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class BitwiseOrExpression extends BinaryExpression implements BashPsiElement {

   public BitwiseOrExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitBitwiseOrExpression(this);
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
