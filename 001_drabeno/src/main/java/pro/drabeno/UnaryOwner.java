/*
 * Marker subtype of ExpressionNode that declares no members of its own.
 */
package pro.drabeno;

public interface UnaryOwner extends ExpressionNode {
}
