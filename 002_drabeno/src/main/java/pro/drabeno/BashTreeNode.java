/*
 * Expression node that also exposes its previous and next nodes.
 */
package pro.drabeno;

import java.util.List;

public interface BashTreeNode extends ExpressionNode {
    @Override
    List<ExpressionNode> getSubExpressions();

    ExpressionNode getPrevious();

    ExpressionNode getNext();
}
