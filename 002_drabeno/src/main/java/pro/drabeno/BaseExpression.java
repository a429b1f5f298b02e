/*
 * Base node for arithmetic expressions. accept sends a ShellElementVisitor through the overridable
 * visit method, so a subclass picks its own callback by overriding visit. Other visitors go to the
 * parent element.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class BaseExpression extends BashBaseElement implements ExpressionNode {

   public BaseExpression(ASTNode node) {
      super(node);
   }


   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitExpression(this);
   }


   @Override
   public void accept(PsiElementVisitor visitor) {
      if (visitor instanceof ShellElementVisitor) {
         visit((ShellElementVisitor) visitor);
      } else {
         super.accept(visitor);
      }
   }


   @Override
   public List<ExpressionNode> getSubExpressions() {
      // Returns direct children only, in document order; deeper operands are reached through those
      // children.
      return PsiTreeUtil.getChildrenOfTypeAsList(this, ExpressionNode.class);
   }

}
