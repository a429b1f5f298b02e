/*
 * A marker subtype of BashTreeNode that declares no members of its own.
 */
package pro.drabeno;

public interface AddOwner extends BashTreeNode {
}
