/*
 * Marker interface that adds no members to BashTreeNode.
 */
package pro.drabeno;

public interface ShellExtension extends BashTreeNode {
}
