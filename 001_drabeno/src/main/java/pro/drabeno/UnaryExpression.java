/*
 * Expression subclass that changes only visitor dispatch: a ShellVisitor reaches
 * visitUnaryExpression. The sub-expression lookups come from Expression2.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class UnaryExpression extends Expression2 implements ShellTypedElement {

  public UnaryExpression(final ASTNode astNode) {
    super(astNode);
  }

  /**
   * Replaces Expression2's default visitExpression call for this node kind.
   */
  @Override
  public void acceptExpressionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitUnaryExpression(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptExpressionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
