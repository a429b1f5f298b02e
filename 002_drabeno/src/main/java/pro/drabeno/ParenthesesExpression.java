/*
 * Node for a parenthesised arithmetic expression. ShellElementVisitors reach
 * visitParenthesesExpression. getChildNode returns the first direct ExpressionNode child, or null
 * when the parentheses enclose none.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ParenthesesExpression extends BaseExpression implements BashChildBlock {


   public ParenthesesExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitParenthesesExpression(this);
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
   public ExpressionNode getChildNode() {
      return findChildByClass(ExpressionNode.class);
   }

}
