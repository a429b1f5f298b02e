/*
 * Abstract base for condition nodes. accept routes a ShellVisitor through acceptConditionVisitor,
 * which subclasses override to reach their specific visit method; the default calls
 * visitCondition.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

abstract public class Condition extends BashBaseElement implements BashSyntaxElement  {

  public Condition(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptConditionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitCondition(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptConditionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
