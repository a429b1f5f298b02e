/*
 * PSI node that routes shell visitors to visitThenClause and returns its statements as a list of
 * direct ShellStatement children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ThenClause extends BashBaseElement implements BashFragmentsHolder {
  public ThenClause(ASTNode node) {
    super(node);
  }

  public void acceptThenClause(ShellElementVisitor shellVisitor) {
    shellVisitor.visitThenClause(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptThenClause((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public List<ShellStatement> getFragments() {
    // Statements nested inside child elements are excluded. The list keeps source order and is
    // empty when there are no direct statements.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellStatement.class);
  }

}
