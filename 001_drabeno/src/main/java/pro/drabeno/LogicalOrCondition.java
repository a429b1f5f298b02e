/*
 * Logical-or condition node that dispatches a ShellVisitor to visitLogicalOrCondition and exposes
 * its operands as a list of its direct BashSyntaxElement children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class LogicalOrCondition extends Condition implements ConditionContainer {

  public LogicalOrCondition(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void acceptConditionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitLogicalOrCondition(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptConditionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * Returns every direct BashSyntaxElement child in source order, including nested Condition
   * nodes, because Condition implements that interface. Descendants below the direct children are
   * not flattened into this list.
   */
  @Override
  public List<BashSyntaxElement> getConditions() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashSyntaxElement.class);
  }
}
