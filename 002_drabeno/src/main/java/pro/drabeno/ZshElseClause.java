/*
 * PSI node that routes shell visitors to visitZshElseClause and exposes one optional
 * AssignedNameElement child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshElseClause extends BashBaseElement implements AssignmentOwner {
  public ZshElseClause(ASTNode astNode) {
    super(astNode);
  }

  public void acceptZshElseClause(ShellElementVisitor shellVisitor) {
    shellVisitor.visitZshElseClause(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptZshElseClause((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public AssignedNameElement getAssignedNode() {
    // Returns the first direct AssignedNameElement child, or null if there is none.
    return findChildByClass(AssignedNameElement.class);
  }
}
