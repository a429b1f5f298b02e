/*
 * PSI node whose accept sends a ShellVisitor to visitAssignmentListValue through an overridable
 * hook. All other visitors are handled by the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class AssignmentListValue extends AssignmentValueBase implements AssignmentListValue2 {

  public AssignmentListValue(final ASTNode astNode) {
    super(astNode);
  }

  /**
   * Overrides the inherited hook, so any caller of acceptAssignmentListValueVisitor on this node
   * reaches visitAssignmentListValue.
   */
  @Override
  public void acceptAssignmentListValueVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitAssignmentListValue(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptAssignmentListValueVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
