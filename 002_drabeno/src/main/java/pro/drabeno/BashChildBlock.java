/*
 * Expression node that may wrap one nested expression, which getChildNode returns or gives as
 * null.
 */
package pro.drabeno;

import org.jetbrains.annotations.Nullable;

public interface BashChildBlock extends ExpressionNode {
    @Nullable
    ExpressionNode getChildNode();
}
