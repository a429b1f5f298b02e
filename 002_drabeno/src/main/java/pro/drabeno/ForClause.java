/*
 * For-clause node that exposes its direct children by type. Expressions and BashNode2 nodes come
 * back as ordered lists, and the loop variable is the first BashRedirection child. accept routes a
 * ShellElementVisitor to visitForClause.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ForClause extends BashBaseElement implements BashWordList {

   public ForClause(ASTNode node) {
      super(node);
   }


   public void acceptForClause(ShellElementVisitor shellVisitor) {
      shellVisitor.visitForClause(this);
   }


   @Override
   public void accept(PsiElementVisitor visitor) {
      if (visitor instanceof ShellElementVisitor) {
         acceptForClause((ShellElementVisitor) visitor);
      } else {
         super.accept(visitor);
      }
   }


   @Override
   public List<ExpressionNode> getExpressions() {
      return PsiTreeUtil.getChildrenOfTypeAsList(this, ExpressionNode.class);
   }


   @Override
   public BashRedirection getVariable() {
      // Returns null when there is no BashRedirection child, so callers must handle a clause
      // without one.
      return findChildByClass(BashRedirection.class);
   }


   public List<BashNode2> getNodes() {
      return PsiTreeUtil.getChildrenOfTypeAsList(this, BashNode2.class);
   }


   @Override
   public GlobalSearchScope getResolveScope() {
      // The resolve scope comes from ShellScopes instead of the inherited default.
      return ShellScopes.resolveScopeOf(this);
   }

}
