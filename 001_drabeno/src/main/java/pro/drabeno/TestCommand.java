/*
 * PSI node for a test command: its expression is a required ShellPsiProvider child, its arguments
 * are the direct BashStatement children, and shell visitors go to visitTestCommand.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class TestCommand extends BashCommandPsiElement implements BashPsiNode {

  public TestCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitTestCommand(this);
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
  public ShellPsiProvider getTestExpression() {
    // Fails instead of returning null when no ShellPsiProvider child exists; if there are several,
    // the first one is used.
    return findNotNullChildByClass(ShellPsiProvider.class);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<BashStatement> getTestArguments() {
    // Source-ordered, and possibly empty.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashStatement.class);
  }

}
