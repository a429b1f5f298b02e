/*
 * PSI node with no accessors that routes shell visitors to visitListTerminator and hands every
 * other visitor to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ListTerminator extends BashBaseElement implements BashRedirection {
  public ListTerminator(ASTNode node) {
    super(node);
  }

  public void acceptListTerminator(ShellElementVisitor shellVisitor) {
    shellVisitor.visitListTerminator(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // Without this check a shell visitor would only get the generic callback and miss the typed
    // one.
    if (visitor instanceof ShellElementVisitor) {
      acceptListTerminator((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
