/*
 * PSI node for an array value reference that holds one nested command container. A ShellVisitor is
 * sent to visitArrayValueReference, and other visitors go to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ArrayValueReference extends BashBaseElement implements CommandHolder {

  public ArrayValueReference(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptArrayValueReferenceVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitArrayValueReference(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptArrayValueReferenceVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * Returns the first NestedCommandContainer among the direct children, or null if there is none.
   */
  @Override
  public NestedCommandContainer getCommand() {
    return findChildByClass(NestedCommandContainer.class);
  }
}
