/*
 * Negation condition node that dispatches a ShellVisitor to visitLogicalNegationCondition and
 * exposes the single condition it negates.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class LogicalNegationCondition extends Condition implements NegatedConditionHolder {

  public LogicalNegationCondition(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void acceptConditionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitLogicalNegationCondition(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptConditionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * Returns the first direct BashSyntaxElement child or null. Because Condition implements
   * BashSyntaxElement, a nested condition node qualifies.
   */
  @Override
  public BashSyntaxElement getNegatedCondition() {
    return findChildByClass(BashSyntaxElement.class);
  }
}
