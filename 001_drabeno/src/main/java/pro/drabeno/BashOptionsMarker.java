/*
 * Declares a ShellCompositeNode subtype that adds no members of its own.
 */
package pro.drabeno;

public interface BashOptionsMarker extends ShellCompositeNode {
}
