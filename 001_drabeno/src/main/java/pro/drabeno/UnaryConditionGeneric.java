/*
 * Generic unary condition node whose only behaviour is routing a ShellVisitor to
 * visitUnaryConditionGeneric. Other visitors go to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class UnaryConditionGeneric extends GenericConditionBase implements BashPsiVisitorMarker {

  public UnaryConditionGeneric(final ASTNode astNode) {
    super(astNode);
  }

  /**
   * Overrides the inherited condition hook, so dispatch through it reaches the unary-generic
   * callback.
   */
  @Override
  public void acceptConditionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitUnaryConditionGeneric(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptConditionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
