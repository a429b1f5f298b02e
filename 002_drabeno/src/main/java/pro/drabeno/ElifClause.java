/*
 * Node for an elif clause. accept sends a ShellElementVisitor to visitElifClause through
 * acceptElifClause, and other visitors go to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ElifClause extends BashBaseElement implements ShellNodeTypeTwo {

   public ElifClause(ASTNode node) {
      super(node);
   }


   public void acceptElifClause(ShellElementVisitor shellVisitor) {
      shellVisitor.visitElifClause(this);
   }


   @Override
   public void accept(PsiElementVisitor visitor) {
      if (visitor instanceof ShellElementVisitor) {
         acceptElifClause((ShellElementVisitor) visitor);
      } else {
         super.accept(visitor);
      }
   }


   @Override
   public List<ShellStatement> getStatements() {
      // Returns direct ShellStatement children only, in document order; statements nested deeper
      // are not included.
      return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellStatement.class);
   }


   @Override
   public ShellNodeTypeOne getBlock() {
      // Returns the first ShellNodeTypeOne child, or null when the clause has none.
      return findChildByClass(ShellNodeTypeOne.class);
   }

}
