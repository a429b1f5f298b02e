/*
 * PSI node for a Zsh while command that sends shell visitors to visitZshWhileCommand instead of
 * the base while callback. It lists its body commands as the direct BashElementPair children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ZshWhileCommand extends WhileCommandBase implements BashStatementContainer {

  public ZshWhileCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitZshWhileCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      // Non-shell visitors go through WhileCommandBase.accept to the generic handling.
      super.accept(visitor);
    }
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<BashElementPair> getWhileBodyCommands() {
    // Source-ordered; returns an empty list rather than null when no BashElementPair child exists.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashElementPair.class);
  }
}
