/*
 * Marks an expression node that holds other expression nodes, returned as a list of operands.
 */
package pro.drabeno;

import java.util.List;

public interface ContainerNode2 extends ExpressionNode {
    List<ExpressionNode> getOperands();
}
