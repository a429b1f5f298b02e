/*
 * Marker interface that adds no members to NamedShellItem.
 */
package pro.drabeno;

public interface ShellElementMarker3 extends NamedShellItem {
}
