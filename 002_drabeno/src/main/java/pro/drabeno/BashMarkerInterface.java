/*
 * Marker type that places itself in the Bash tree node hierarchy and adds no members of its own.
 */
package pro.drabeno;

public interface BashMarkerInterface extends BashTreeNode {
}
