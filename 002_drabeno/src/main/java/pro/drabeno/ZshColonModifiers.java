/*
 * Accessor-free PSI node that routes shell visitors to visitZshColonModifiers. Elsewhere it can be
 * found through the ZshParamModifier interface it implements.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshColonModifiers extends BashBaseElement implements ZshParamModifier {
  public ZshColonModifiers(ASTNode node) {
    super(node);
  }

  public void acceptZshColonModifiers(ShellElementVisitor shellVisitor) {
    shellVisitor.visitZshColonModifiers(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      // Non-shell visitors are passed to the inherited accept so that generic tree walks still
      // work.
      acceptZshColonModifiers((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
