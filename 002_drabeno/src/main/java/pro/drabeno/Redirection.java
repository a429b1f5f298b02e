/*
 * PSI node that routes shell visitors to visitRedirection and exposes one typed child, the first
 * direct FileGroupHolder, to callers.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class Redirection extends BashBaseElement implements ShellContextHolder {
  public Redirection(ASTNode node) {
    super(node);
  }

  public void acceptRedirection(ShellElementVisitor shellVisitor) {
    shellVisitor.visitRedirection(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptRedirection((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public FileGroupHolder getFileGroupHolder() {
    // Returns null when there is no direct FileGroupHolder child; if there are several, only the
    // first is returned.
    return findChildByClass(FileGroupHolder.class);
  }

}
