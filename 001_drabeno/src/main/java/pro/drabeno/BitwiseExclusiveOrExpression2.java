/*
 * PSI node for a bitwise exclusive-or expression. A ShellVisitor is sent to
 * visitBitwiseExclusiveOrExpression through the acceptExpressionVisitor hook, and other visitors
 * go to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class BitwiseExclusiveOrExpression2 extends BashCompositePsiElement implements BitwiseExclusiveOrExpression {

  public BitwiseExclusiveOrExpression2(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void acceptExpressionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitBitwiseExclusiveOrExpression(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptExpressionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
