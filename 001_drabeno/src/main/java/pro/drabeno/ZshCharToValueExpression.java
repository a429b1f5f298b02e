/*
 * PSI node that routes a ShellVisitor to visitZshCharToValueExpression through the
 * acceptExpressionVisitor hook. Reference handling is inherited from AbstractReferenceHost.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshCharToValueExpression extends AbstractReferenceHost implements BashNode {

  public ZshCharToValueExpression(final ASTNode astNode) {
    super(astNode);
  }

  /**
   * This override replaces the inherited expression hook, so both accept paths reach the
   * zsh-specific callback.
   */
  @Override
  public void acceptExpressionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitZshCharToValueExpression(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptExpressionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
