/*
 * Backtick-delimited command substitution node. It dispatches a ShellVisitor to
 * visitCommandSubstitutionOldStyle through the inherited hook, lists its block-holding children,
 * and locates its opening and closing backtick tokens by element type.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class CommandSubstitutionOldStyle extends CommandSubstitution2 implements CommandSubstitutionOldStyle2 {

  public CommandSubstitutionOldStyle(final ASTNode astNode) {
    super(astNode);
  }

  /**
   * Replaces the base hook, so any dispatch through acceptCommandSubstitutionVisitor reaches the
   * old-style callback instead of visitCommandSubstitution.
   */
  @Override
  public void acceptCommandSubstitutionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitCommandSubstitutionOldStyle(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptCommandSubstitutionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  @Override
  public List<ShellBlockHolder> getBlocks() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
  }

  /**
   * The opening backtick is looked up with findNotNullChildByType, which fails when the token is
   * absent. The closing backtick below uses findChildByType and yields null when missing, so
   * callers must check it.
   */
  @Override
  public PsiElement getBacktick() {
    return findNotNullChildByType(BashElementTypes.BACKTICK);
  }

  @Override
  public PsiElement getCloseBacktick() {
    return findChildByType(BashElementTypes.CLOSE_BACKTICK);
  }
}
