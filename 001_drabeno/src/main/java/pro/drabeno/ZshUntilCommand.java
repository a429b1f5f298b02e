/*
 * PSI node for a Zsh until command that overrides the until base dispatch with
 * visitZshUntilCommand. It lists its body commands as the direct BashElementPair children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ZshUntilCommand extends UntilCommandBase implements ItemListProvider {

  public ZshUntilCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitZshUntilCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      // Non-shell visitors go through UntilCommandBase.accept to the generic handling.
      super.accept(visitor);
    }
  }

  @Override
  @org.jetbrains.annotations.NotNull
  public List<BashElementPair> getBodyCommands() {
    // Source order is kept; an empty list when there are no BashElementPair children.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashElementPair.class);
  }
}
