package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ZshIfCommand extends IfCommandBase implements ZshIfOwner {

  public ZshIfCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitZshIfCommand(this);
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
  public List<BashElementPair> getThenCommands() {
    // All direct BashElementPair children in source order; empty list when none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashElementPair.class);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<ShellChildrenHolder> getElifClauses() {
    // All direct ShellChildrenHolder children in source order; empty list when none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellChildrenHolder.class);
  }

  @Override
  public ZshElseClauseElement getElseBranch() {
    // First ZshElseClauseElement child; null without an else branch.
    return (ZshElseClauseElement) findChildByClass(ZshElseClauseElement.class);
  }
}
