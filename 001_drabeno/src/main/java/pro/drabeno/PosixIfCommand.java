/*
 * PSI node for a Posix if command that overrides the shared if base to dispatch shell visitors to
 * visitPosixIfCommand. The condition and the else clause are each the first child of their class,
 * while elif clauses and then statements are gathered as source-ordered lists of direct children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class PosixIfCommand extends IfCommandBase implements PosixIfOwner {

  public PosixIfCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitPosixIfCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      // super.accept here is IfCommandBase.accept, which also checks for a shell visitor. A
      // non-shell visitor therefore passes straight through to the generic handling.
      super.accept(visitor);
    }
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<ElifClause> getElifs() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ElifClause.class);
  }

  @Override
  public ItemsOwner getIfCondition() {
    // Null when the node has no ItemsOwner child.
    return findChildByClass(ItemsOwner.class);
  }

  @Override
  public ShellElementContainer2 getElseClause() {
    // Null when there is no ShellElementContainer2 child.
    return (ShellElementContainer2) findChildByClass(ShellElementContainer2.class);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<ShellBlockHolder> getThenStatements() {
    // Every direct ShellBlockHolder child, in source order; empty when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
  }
}
