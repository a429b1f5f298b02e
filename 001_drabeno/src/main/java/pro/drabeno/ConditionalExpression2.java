/*
 * Binary expression node that sends a ShellVisitor to visitConditionalExpression. Operand access
 * comes from BinaryExpressionImpl.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ConditionalExpression2 extends BinaryExpressionImpl {

  public ConditionalExpression2(final ASTNode astNode) {
    super(astNode);
  }

  /**
   * Overrides the expression hook, so dispatch reaches the conditional-specific callback rather
   * than the inherited one.
   */
  @Override
  public void acceptExpressionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitConditionalExpression(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptExpressionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
