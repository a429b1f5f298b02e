/*
 * PSI node for a Zsh try/always command that only adds visitor dispatch to
 * visitZshTryAlwaysCommand. The try and always bodies come from TryCommandBase, where the always
 * body is the last block pair that a separator precedes.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshTryAlwaysCommand extends TryCommandBase implements TryAlwaysOwner {

  public ZshTryAlwaysCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitZshTryAlwaysCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
