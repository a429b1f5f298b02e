/*
 * Declares no members beyond those inherited from BashTreeNode.
 */
package pro.drabeno;

public interface BashRootMarker extends BashTreeNode {
}
