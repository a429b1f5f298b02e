/*
 * BashElement that exposes its expression nodes and a redirection, which getVariable returns.
 */
package pro.drabeno;

import java.util.List;

public interface BashWordList extends BashElement {
    List<ExpressionNode> getExpressions();

    BashRedirection getVariable();
}
