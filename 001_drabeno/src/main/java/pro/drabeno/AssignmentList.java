/*
 * PSI node for an assignment list that exposes its token-marked children as the array's elements.
 * A ShellVisitor is dispatched to visitAssignmentList, and other visitors use the inherited
 * accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class AssignmentList extends BashBaseElement implements BashArrayContainer {

  public AssignmentList(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptAssignmentListVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitAssignmentList(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptAssignmentListVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * Collects only direct children implementing BashTokenMarker, in source order. Deeper
   * descendants are not included, and the list is empty when nothing matches.
   */
  @Override
  public List<BashTokenMarker> getElements() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashTokenMarker.class);
  }
}
