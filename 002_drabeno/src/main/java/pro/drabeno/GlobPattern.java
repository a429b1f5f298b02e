/*
 * Word-leaf PSI node whose accept sends shell visitors through acceptShellVisitor, so a subclass
 * can override that one method to change the callback.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class GlobPattern extends ShellWordLeaf implements BashNode2 {
  public GlobPattern(ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
    shellVisitor.visitGlobPattern(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptShellVisitor((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
