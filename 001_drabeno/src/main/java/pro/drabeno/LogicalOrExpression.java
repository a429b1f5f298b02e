/*
 * PSI node for a logical-or expression. A ShellVisitor is sent to visitLogicalOrExpression through
 * the acceptExpressionVisitor hook, and other visitors go to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class LogicalOrExpression extends BashCompositePsiElement implements ShellLiteralMarker {

  public LogicalOrExpression(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void acceptExpressionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitLogicalOrExpression(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptExpressionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
