/*
 * Shared base for unary expression nodes such as PreExpression; subclasses inherit
 * isPhysicalElement returning true unless they override it.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class UnaryExpressionBase extends BaseExpression implements ShellServiceInterface, PhysicalElementMarker {

   public UnaryExpressionBase(ASTNode node) {
      super(node);
   }


   @Override
   public boolean isPhysicalElement() {
      return true;
   }

}
