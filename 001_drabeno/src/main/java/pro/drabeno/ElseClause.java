/*
 * PSI node for an else clause whose items are its block-holding children. A ShellVisitor is
 * dispatched to visitElseClause, and other visitors go to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ElseClause extends BashBaseElement implements ItemsOwner {

  public ElseClause(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptElseClauseVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitElseClause(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptElseClauseVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * Returns direct ShellBlockHolder children only, in source order, or an empty list.
   */
  @Override
  public List<ShellBlockHolder> getItems() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
  }
}
