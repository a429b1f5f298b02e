/*
 * Marks shell nodes with a subtype that adds no members of its own.
 */
package pro.drabeno;

public interface ShellElementMarker extends ShellNode {
}
