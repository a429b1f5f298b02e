/*
 * PSI node for an elif clause, made of one condition child and any number of block-holding
 * children. A ShellVisitor goes to visitElifClause, and other visitors use the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ElifClause extends BashBaseElement implements ElifClauseParts {

  public ElifClause(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptElifClauseVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitElifClause(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptElifClauseVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * First direct ShellElementContainer2 child, or null when the clause has none.
   */
  @Override
  public ShellElementContainer2 getCondition() {
    return findChildByClass(ShellElementContainer2.class);
  }

  /**
   * All direct ShellBlockHolder children in source order. If the condition child also implements
   * ShellBlockHolder, it appears here as well.
   */
  @Override
  public List<ShellBlockHolder> getBlocks() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
  }
}
