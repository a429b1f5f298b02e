/*
 * PSI node for a Posix while command whose condition is the first direct CommandGroup child and
 * whose statements are all direct ShellBlockHolder children. Shell visitors get
 * visitPosixWhileCommand.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class PosixWhileCommand extends WhileCommandBase implements FunctionLike {

  public PosixWhileCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitPosixWhileCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public CommandGroup getCondition() {
    // Null when absent. With several CommandGroup children, only the first is treated as the
    // condition.
    return findChildByClass(CommandGroup.class);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<ShellBlockHolder> getWhileStatements() {
    // Source-ordered; an empty list when no ShellBlockHolder child exists.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
  }
}
