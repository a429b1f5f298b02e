/*
 * PSI node for an array reference made of an optional word child and a required index child. A
 * ShellVisitor goes to visitArrayReference, and other visitors use the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ArrayReference extends BashBaseElement implements BashElementAccessors {

  public ArrayReference(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptArrayReferenceVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitArrayReference(this);
  }

  @Override
  public WordElement getWordElement() {
    return findChildByClass(WordElement.class);
  }

  /**
   * Unlike getWordElement, this lookup does not yield null. findNotNullChildByClass fails when no
   * ArrayIndexReference child is present, so callers may use the result without a check.
   */
  @Override
  public ArrayIndexReference getArrayIndex() {
    return findNotNullChildByClass(ArrayIndexReference.class);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptArrayReferenceVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }
}
