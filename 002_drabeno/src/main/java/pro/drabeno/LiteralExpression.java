/*
 * PSI node for a literal; reference handling is inherited from ReferenceHostElementBase, and
 * accept routes a ShellElementVisitor to visitLiteralExpression, others to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class LiteralExpression extends ReferenceHostElementBase implements BashVariableReference {

   public LiteralExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitLiteralExpression(this);
   }


   @Override
   public void accept(PsiElementVisitor visitor) {
      if (visitor instanceof ShellElementVisitor) {
         visit((ShellElementVisitor) visitor);
      } else {
         super.accept(visitor);
      }
   }

}
