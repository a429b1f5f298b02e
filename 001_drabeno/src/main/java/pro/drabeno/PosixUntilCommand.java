/*
 * PSI node for a Posix until command. Shell visitors reach visitPosixUntilCommand instead of the
 * base until callback, the loop statements are the direct ShellBlockHolder children, and the do
 * group is the first CommandGroup child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class PosixUntilCommand extends UntilCommandBase implements BashStatementHolder {

  public PosixUntilCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  /**
   * Overrides UntilCommandBase.visit, so accept never calls visitUntilCommand for this node.
   */
  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitPosixUntilCommand(this);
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
  public List<ShellBlockHolder> getUntilStatements() {
    // Empty list when there are no ShellBlockHolder children.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
  }

  @Override
  public CommandGroup getUntilDoGroup() {
    // Null when no CommandGroup child exists.
    return findChildByClass(CommandGroup.class);
  }
}
