/*
 * Base PSI node for command substitutions. accept sends a ShellVisitor through the
 * acceptCommandSubstitutionVisitor hook, which subclasses override to reach their own visit
 * methods; this class calls visitCommandSubstitution.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class CommandSubstitution2 extends BashBaseElement implements CommandSubstitution {

  public CommandSubstitution2(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptCommandSubstitutionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitCommandSubstitution(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptCommandSubstitutionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
