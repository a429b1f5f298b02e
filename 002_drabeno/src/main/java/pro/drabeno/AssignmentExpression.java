package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

/**
 * Name and reference handling come from NamedExpressionBase. This class only adds dispatch to
 * visitAssignmentExpression.
 */
public class AssignmentExpression extends NamedExpressionBase implements NamedElement {

   public AssignmentExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitAssignmentExpression(this);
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
