package pro.drabeno;

/**
 * Declares no members; it only tags a ShellCompositeNode subtype for type checks.
 */
public interface ShellSpecialMarker extends ShellCompositeNode {
}
