package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class PostExpression extends AbstractBooleanElement implements ExpressionHolder {

  public PostExpression(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void acceptExpressionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitPostExpression(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptExpressionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  @Override
  public NestedCommandContainer getExpression() {
    // The operand child is required; a tree without one makes this fail instead of returning null.
    return findNotNullChildByClass(NestedCommandContainer.class);
  }
}
