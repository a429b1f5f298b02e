/*
 * Marker subtype of ShellCompositeNode that adds no members of its own.
 */
package pro.drabeno;

public interface ShellMarkerNode extends ShellCompositeNode {
}
