/*
 * GlobPattern subclass that sends shell visitors to visitGlobSimple instead of visitGlobPattern.
 * All other behaviour comes from GlobPattern.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class GlobSimple extends GlobPattern implements BashNodeMarker {
  public GlobSimple(ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
    shellVisitor.visitGlobSimple(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // Because acceptShellVisitor is this class's override, a shell visitor never reaches
    // visitGlobPattern through this element.
    if (visitor instanceof ShellElementVisitor) {
      acceptShellVisitor((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
