/*
 * Index expression node that hosts references through AbstractReferenceHostElement and exposes
 * parts found among its direct children. ShellElementVisitors reach visitIndexExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

public class IndexExpression extends AbstractReferenceHostElement implements PsiContainer {

   public IndexExpression(ASTNode node) {
      super(node);
   }


   @Override
   public void visit(ShellElementVisitor shellVisitor) {
      shellVisitor.visitIndexExpression(this);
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
   public ExpressionNode getContainer() {
      // Returns the first ExpressionNode child or null; when there are several, only the first is
      // returned.
      return findChildByClass(ExpressionNode.class);
   }


   @Override
   public ShellScriptElements getResult() {
      return findChildByClass(ShellScriptElements.class);
   }


   @Override
   public PsiElement getPsiElement() {
      // Matches a raw WORD token node rather than a PSI class, and returns null when there is
      // none.
      return findChildByType(ShellTokenTypes.WORD);

   }

}
