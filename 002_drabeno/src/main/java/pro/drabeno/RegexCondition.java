/*
 * Node for a regex match condition. ShellElementVisitors reach visitRegexCondition through
 * dispatchCondition. getSubject and getPattern return the first direct BashMarkerBase child and
 * the first direct NodeBase child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class RegexCondition extends Condition implements RegexOwner {

   public RegexCondition(ASTNode node) {
      super(node);
   }


   @Override
   public void dispatchCondition(ShellElementVisitor shellVisitor) {
      shellVisitor.visitRegexCondition(this);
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
   public BashMarkerBase getSubject() {
      // Both children are required: findNotNullChildByClass fails instead of returning null when
      // one is absent.
      return findNotNullChildByClass(BashMarkerBase.class);
   }


   @Override
   public NodeBase getPattern() {
      return findNotNullChildByClass(NodeBase.class);
   }

}
