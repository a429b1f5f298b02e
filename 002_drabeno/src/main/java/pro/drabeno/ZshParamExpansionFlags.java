/*
 * PSI node that routes shell visitors to visitZshParamExpansionFlags and exposes its direct
 * NamedShellItem children as a flag list.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ZshParamExpansionFlags extends BashBaseElement implements ShellParameterName {
  public ZshParamExpansionFlags(ASTNode node) {
    super(node);
  }

  public void acceptZshParamExpansionFlags(ShellElementVisitor shellVisitor) {
    shellVisitor.visitZshParamExpansionFlags(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptZshParamExpansionFlags((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public List<NamedShellItem> getFlags() {
    // The flags come back in source order. Only direct children are included, and the list is
    // empty when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, NamedShellItem.class);
  }
}
