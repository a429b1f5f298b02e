/*
 * Condition node that reroutes ShellVisitor dispatch from the generic visitCondition to
 * visitBinaryCondition.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class BinaryCondition extends Condition implements BinaryCondition2 {

  public BinaryCondition(final ASTNode astNode) {
    super(astNode);
  }

  /**
   * Because this overrides Condition's hook, callers that go through the hook reach
   * visitBinaryCondition instead of visitCondition.
   */
  @Override
  public void acceptConditionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitBinaryCondition(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptConditionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
