/*
 * Equality condition node that dispatches a ShellVisitor to visitEqualityCondition and exposes one
 * required BashSyntaxElement child as its owner.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class EqualityCondition extends ConditionBase implements ShellScopeElement {

  public EqualityCondition(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void acceptConditionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitEqualityCondition(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptConditionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * findNotNullChildByClass returns the first matching direct child and fails instead of returning
   * null, so a missing child surfaces here.
   */
  @Override
  public BashSyntaxElement getOwner() {
    return findNotNullChildByClass(BashSyntaxElement.class);
  }
}
