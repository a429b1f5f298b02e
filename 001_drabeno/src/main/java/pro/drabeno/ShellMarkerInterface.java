/*
 * Marker type that adds nothing to a shell composite node and only tags it.
 */
package pro.drabeno;

public interface ShellMarkerInterface extends ShellCompositeNode {
}
