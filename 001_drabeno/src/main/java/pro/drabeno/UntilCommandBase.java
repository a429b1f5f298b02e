/*
 * Shared base for until command nodes that sends shell visitors to visitUntilCommand and other
 * visitors to the superclass. PosixUntilCommand and ZshUntilCommand override visit with their own
 * callbacks.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public abstract class UntilCommandBase extends BashCommandPsiElement implements BashLoopElement {

  public UntilCommandBase(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitUntilCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      // Dispatch goes through the overridable visit, so the callback depends on the concrete
      // class.
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
