/*
 * PSI node for a subshell command. It supplies the parentheses that SubshellBoundsBase uses for
 * its bounds and inner range, lists its statements as direct ShellBlockHolder children, and sends
 * shell visitors to visitSubshellCommand.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class SubshellCommand extends SubshellBoundsBase implements SubshellOwner {

  public SubshellCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitSubshellCommand(this);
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
  public List<ShellBlockHolder> getStatements() {
    // Source-ordered; empty when the subshell holds no ShellBlockHolder children.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public PsiElement getLeftParen() {
    // The left parenthesis must be present, because findNotNullChildByType fails rather than
    // returning null.
    return findNotNullChildByType(BashElementTypes.LEFT_PAREN);
  }

  @Override
  public PsiElement getRightParen() {
    // Null when there is no RIGHT_PAREN child, in which case the base class extends the inner
    // range to the end of the node.
    return findChildByType(BashElementTypes.RIGHT_PAREN);
  }
}
