/*
 * PSI node that routes shell visitors to visitZshColonModifier and exposes one optional
 * ExpressionNode child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshColonModifier extends BashBaseElement implements HeredocElement {
  public ZshColonModifier(ASTNode node) {
    super(node);
  }

  public void acceptZshColonModifier(ShellElementVisitor shellVisitor) {
    shellVisitor.visitZshColonModifier(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptZshColonModifier((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public ExpressionNode getColonModifierVariable() {
    // Only the first direct ExpressionNode child is returned; the result is null if none exists.
    return findChildByClass(ExpressionNode.class);
  }
}
