/*
 * Extends ShellElementMarker2 with no members and serves only as a distinct type.
 */
package pro.drabeno;

public interface ShellModelElement extends ShellElementMarker2 {
}
