/*
 * Marker interface joining Bash PSI elements to BashTreeNode, with no members.
 */
package pro.drabeno;

public interface BashPsiElement extends BashTreeNode {
}
