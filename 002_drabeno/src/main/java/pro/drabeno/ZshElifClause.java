/*
 * PSI node that routes shell visitors to visitZshElifClause and exposes a condition child and a
 * body child, each chosen by interface type.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshElifClause extends BashBaseElement implements ElifClauseOwner {
  public ZshElifClause(ASTNode node) {
    super(node);
  }

  public void acceptZshElifClause(ShellElementVisitor shellVisitor) {
    shellVisitor.visitZshElifClause(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptZshElifClause((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public AssignedNameElement getCondition() {
    // The condition is the first direct AssignedNameElement child, or null when missing.
    return findChildByClass(AssignedNameElement.class);
  }

  @Override
  public ChildrenHolder getBody() {
    // The body is the first direct ChildrenHolder child; a missing body yields null.
    return findChildByClass(ChildrenHolder.class);
  }
}
