/*
 * Base PSI node for expressions. accept sends a ShellVisitor through the overridable
 * acceptExpressionVisitor hook, which defaults to visitExpression and is replaced by subclasses.
 * Two child lookups list the direct sub-expressions, filtered by NestedCommandContainer and by
 * ExpressionNode.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class Expression2 extends BashBaseElement implements NestedCommandContainer {

  public Expression2(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptExpressionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitExpression(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptExpressionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * Direct children implementing NestedCommandContainer, in source order. Since Expression2
   * implements that interface itself, child nodes of any Expression2 subclass are included.
   */
  @Override
  public List<NestedCommandContainer> getExpressions() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, NestedCommandContainer.class);
  }

  /**
   * The direct sub-expressions that are of the node kind the expression interfaces of the other PSI family name.
   */
  public List<ExpressionNode> getSubExpressions() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ExpressionNode.class);
  }
}
