/*
 * PSI node for a simple command that has a name. The name is a required ShellPsiProvider child,
 * the words are the direct BashStatement children, and shell visitors are sent to
 * visitSimpleNamedCommand.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class SimpleNamedCommand extends SimpleCommand implements StatementContainer {

  public SimpleNamedCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitSimpleNamedCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public ShellPsiProvider getCommandName() {
    // Unlike CommandBase, which answers null, this lookup fails when the tree lacks a
    // ShellPsiProvider child.
    return findNotNullChildByClass(ShellPsiProvider.class);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<BashStatement> getWords() {
    // Every direct BashStatement child in source order; the list may be empty.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashStatement.class);
  }
}
