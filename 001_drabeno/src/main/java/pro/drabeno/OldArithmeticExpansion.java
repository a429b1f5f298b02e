package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class OldArithmeticExpansion extends ExpansionElement implements OldArithmeticExpansionMarker {

  public OldArithmeticExpansion(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void acceptOldArithmeticExpansionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitOldArithmeticExpansion(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    // Shell visitors get visitOldArithmeticExpansion; others use the inherited generic dispatch.
    if (physicalVisitor instanceof ShellVisitor) acceptOldArithmeticExpansionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
