/*
 * PSI node for a case clause with no accessors of its own. Its only behaviour is sending a
 * ShellVisitor to visitCaseClause and any other visitor to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class CaseClause extends BashBaseElement implements ShellMarker {

  public CaseClause(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptCaseClauseVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitCaseClause(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptCaseClauseVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
