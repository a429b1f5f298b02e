/*
 * Joins ExpressionNode and VariableReferenceHost into one type and adds no members.
 */
package pro.drabeno;

public interface BashVariableReference extends ExpressionNode, VariableReferenceHost {
}
