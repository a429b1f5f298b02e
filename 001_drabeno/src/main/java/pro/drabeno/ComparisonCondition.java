/*
 * Comparison condition node that dispatches a ShellVisitor to visitComparisonCondition and exposes
 * its operands as the BashSyntaxElement children it directly contains.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ComparisonCondition extends ComparisonBase implements ArithmeticElement {

  public ComparisonCondition(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void acceptConditionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitComparisonCondition(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptConditionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * Direct children only, in source order. Because Condition implements BashSyntaxElement, nested
   * condition nodes count as operands too; the list is empty when nothing matches.
   */
  @Override
  public List<BashSyntaxElement> getOperands() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashSyntaxElement.class);
  }
}
