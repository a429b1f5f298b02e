/*
 * Declares a composite expression node that exposes its sub-expressions and its operands as two
 * separate lists.
 */
package pro.drabeno;

import java.util.List;

public interface BashCompositeNode extends ExpressionNode {

    @Override
    List<ExpressionNode> getSubExpressions();

    List<ExpressionNode> getOperands();
}
