/*
 * Node for a parenthesised condition. dispatchCondition sends ShellElementVisitors to
 * visitParenthesesCondition. unwrap returns the first direct BashMarkerBase child, or null if
 * there is none.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ParenthesesCondition extends Condition implements WrappableSource {

   public ParenthesesCondition(ASTNode node) {
      super(node);
   }


   @Override
   public void dispatchCondition(ShellElementVisitor shellVisitor) {
      shellVisitor.visitParenthesesCondition(this);
   }


   @Override
   public void accept(PsiElementVisitor visitor) {
      if (visitor instanceof ShellElementVisitor) {
         dispatchCondition((ShellElementVisitor) visitor);
      } else {
         super.accept(visitor);
      }
   }


   @Override
   public BashMarkerBase unwrap() {
      return findChildByClass(BashMarkerBase.class);
   }

}
