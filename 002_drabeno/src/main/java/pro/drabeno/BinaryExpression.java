/*
 * Two-operand expression node whose operands are its direct ExpressionNode children: getPrevious
 * is the first and getNext the second, both recomputed from the tree on each call.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class BinaryExpression extends BaseExpression implements BashTreeNode {

   public BinaryExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitBinaryExpression(this);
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
      return PsiTreeUtil.getChildrenOfTypeAsList(this, ExpressionNode.class);
   }


   public ExpressionNode getPrevious() {
      // Needs at least one ExpressionNode child; with none, get(0) throws
      // IndexOutOfBoundsException.
      return getSubExpressions().get(0);
   }


   public ExpressionNode getNext() {
      List<ExpressionNode> children = getSubExpressions();
      // For children [a, b] this returns b; with only [a] it returns null instead of throwing.
      if (children.size() < 2) {
         return null;
      }
      return children.get(1);
   }

}
