/*
 * PSI node for an array index reference. A ShellVisitor is routed to visitArrayIndexReference, and
 * any other visitor falls back to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ArrayIndexReference2 extends BashBaseElement implements ArrayIndexReference {

  public ArrayIndexReference2(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptArrayIndexReferenceVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitArrayIndexReference(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptArrayIndexReferenceVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * Returns the first direct child that implements NestedCommandContainer, or null when there is
   * none.
   */
  @Override
  public NestedCommandContainer getIndex() {
    return findChildByClass(NestedCommandContainer.class);
  }
}
