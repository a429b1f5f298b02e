/*
 * Command substitution variant that redirects the inherited hook to
 * visitCommandSubstitutionAlternate and exposes its block-holding children. Dispatch for non-shell
 * visitors stays with the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class CommandSubstitutionAlternate extends CommandSubstitution2 implements CommandSubstitutionAlternate2 {

  public CommandSubstitutionAlternate(final ASTNode astNode) {
    super(astNode);
  }

  /**
   * This override is what separates the variant from its base: CommandSubstitution2's accept would
   * also reach visitCommandSubstitutionAlternate through this hook.
   */
  @Override
  public void acceptCommandSubstitutionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitCommandSubstitutionAlternate(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptCommandSubstitutionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * Returns the direct ShellBlockHolder children in source order; the list is empty if there are
   * none.
   */
  @Override
  public List<ShellBlockHolder> getBlocks() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
  }
}
