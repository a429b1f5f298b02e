/*
 * A marker interface that extends ExpressionNode and declares nothing more.
 */
package pro.drabeno;

public interface NegationOwner extends ExpressionNode {
}
