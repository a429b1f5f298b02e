/*
 * Abstract condition that treats itself as a wrapper around exactly one child and reports whether
 * that child is a terminal word or element group.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

abstract public class SingleChildCondition extends Condition implements BashPsiElement2 {
  public SingleChildCondition(final ASTNode astNode) {
    super(astNode);
  }

  /**
   * Returns the first child only when it is also the last. With no children, both are null and
   * null is returned, so isDefined is true exactly when there is one child.
   */
  @Override
  public PsiElement getPsiElement() {
    PsiElement first = this.getFirstChild();
    return first == this.getLastChild() ? first : null;
  }

  @Override
  public boolean isDefined() {
    return this.getPsiElement() != null;
  }

  /**
   * Terminal means the single child is a BashElementGroup or, per PsiTreeHelper2.isOfType, a WORD
   * element.
   */
  @Override
  public boolean isTerminal() {
    PsiElement psiElement = this.getPsiElement();
    return psiElement != null && isLiteralOrWordElement(psiElement);
  }

  private final boolean isLiteralOrWordElement(PsiElement myElement) {
    return myElement instanceof BashElementGroup || PsiTreeHelper2.isOfType(myElement, BashElementTypes.WORD);
  }
}
