/*
 * PSI node for a bitwise shift expression; accept routes a ShellElementVisitor to
 * visitBitwiseShiftExpression, other visitors to the inherited accept, and operands come from
 * BinaryExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class BitwiseShiftExpression extends BinaryExpression implements ShiftOperation {

   public BitwiseShiftExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitBitwiseShiftExpression(this);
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
