/*
 * An expression node that reports whether it is terminal and gives its word node.
 */
package pro.drabeno;

public interface BashCompositeMarker extends ExpressionNode {

    boolean isTerminal();

    ExpressionNode getWord();
}
