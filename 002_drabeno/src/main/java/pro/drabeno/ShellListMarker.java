/*
 * A BashTreeNode subtype that declares no members of its own.
 */
package pro.drabeno;

public interface ShellListMarker extends BashTreeNode {
}
