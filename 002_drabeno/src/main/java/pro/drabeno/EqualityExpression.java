/*
 * Declares no members of its own beyond those inherited from BashTreeNode.
 */
package pro.drabeno;

public interface EqualityExpression extends BashTreeNode {
}
