/*
 * Shared base for the if command nodes. It dispatches shell visitors to visitIfCommand unless a
 * subclass overrides visit, and passes other visitors to the superclass.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public abstract class IfCommandBase extends BashCommandPsiElement implements CompoundElement {

  public IfCommandBase(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitIfCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    // Because visit is virtual, a subclass override of visit changes what this accept calls.
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
