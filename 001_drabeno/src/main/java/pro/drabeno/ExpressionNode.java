/*
 * Expression that exposes the expressions nested in it as a list of ExpressionNode.
 */
package pro.drabeno;

import java.util.List;

public interface ExpressionNode extends ExpressionEx {
    List<ExpressionNode> getSubExpressions();
}
