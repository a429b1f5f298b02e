/*
 * A ShellNamedDeclaration subtype that declares no members of its own.
 */
package pro.drabeno;

public interface ShellNodeMarker extends ShellNamedDeclaration {
}
