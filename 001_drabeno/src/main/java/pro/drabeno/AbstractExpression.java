/*
 * Marks an expression node as a physical element, keeping all visitor dispatch and child lookups
 * inherited from Expression2.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class AbstractExpression extends Expression2 implements PhysicalElementMarker {

  public AbstractExpression(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public boolean isPhysicalElement() {
      return true;
  }
}
