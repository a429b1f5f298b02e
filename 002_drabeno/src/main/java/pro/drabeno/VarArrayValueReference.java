/*
 * Word-leaf PSI node that routes shell visitors to visitVarArrayValueReference and exposes two
 * optional typed children. Each getter returns the first matching direct child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class VarArrayValueReference extends ShellWordLeaf implements ShellContextProvider {
  public VarArrayValueReference(final ASTNode node) {
    super(node);
  }

  @Override
  public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
    shellVisitor.visitVarArrayValueReference(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptShellVisitor((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public PsiElementProvider getSettings() {
    // Returns the first direct PsiElementProvider child, or null when absent.
    return findChildByClass(PsiElementProvider.class);
  }

  @Override
  public ZshParamModifier getProjectState() {
    // Returns the first direct ZshParamModifier child, such as ZshColonModifiers, or null when
    // there is none.
    return findChildByClass(ZshParamModifier.class);
  }
}
