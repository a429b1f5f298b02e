/*
 * Node for an else clause. accept sends a ShellElementVisitor to visitElseClause through
 * acceptElseClause, and other visitors go to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ElseClause extends BashBaseElement implements ItemListHolder {

   public ElseClause(ASTNode node) {
      super(node);
   }


   public void acceptElseClause(ShellElementVisitor shellVisitor) {
      shellVisitor.visitElseClause(this);
   }


   @Override
   public void accept(PsiElementVisitor visitor) {
      if (visitor instanceof ShellElementVisitor) {
         acceptElseClause((ShellElementVisitor) visitor);
      } else {
         super.accept(visitor);
      }
   }


   @Override
   public List<ShellStatement> getItems() {
      // Returns direct ShellStatement children in document order; the list is empty when the
      // clause holds none.
      return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellStatement.class);
   }

}
