/*
 * Binary expression node that dispatches a ShellVisitor to visitBitwiseShiftExpression. Operand
 * handling is inherited from BinaryExpressionImpl.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class BitwiseShiftExpression2 extends BinaryExpressionImpl {

  public BitwiseShiftExpression2(final ASTNode astNode) {
    super(astNode);
  }

  /**
   * Replaces the inherited expression hook, so a ShellVisitor reaches the shift-specific callback.
   */
  @Override
  public void acceptExpressionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitBitwiseShiftExpression(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptExpressionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
