/*
 * Marker interface that extends ShellCompositeNode and adds no members.
 */
package pro.drabeno;

public interface BashMarker extends ShellCompositeNode {
}
