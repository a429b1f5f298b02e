/*
 * Abstract condition whose first element is simply its first PSI child, or null when it has no
 * children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

abstract public class FirstChildCondition extends Condition implements BashPsiElementMarker {


  public FirstChildCondition(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public PsiElement getFirstElement() {
      return getFirstChild();
  }
}
