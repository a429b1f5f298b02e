/*
 * Shared base for while command nodes. Shell visitors reach visitWhileCommand unless a subclass
 * overrides visit, as PosixWhileCommand and ZshWhileCommand do, and other visitors reach the
 * superclass.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public abstract class WhileCommandBase extends BashCommandPsiElement implements BashCompositeElement2 {

  public WhileCommandBase(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitWhileCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      // The typed callback is chosen by this node's runtime class through visit.
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
