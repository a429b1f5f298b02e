/*
 * Marker subtype of BashTreeNode that declares no members of its own.
 */
package pro.drabeno;

public interface CommaOwner extends BashTreeNode {
}
