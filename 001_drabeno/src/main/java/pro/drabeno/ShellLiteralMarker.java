/*
 * Declares no members; it only tags a ShellCompositeNode subtype for type checks.
 */
package pro.drabeno;

public interface ShellLiteralMarker extends ShellCompositeNode {
}
