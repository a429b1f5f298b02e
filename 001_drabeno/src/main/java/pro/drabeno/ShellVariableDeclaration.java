/*
 * Marker interface that adds no members to ShellNamedDeclaration.
 */
package pro.drabeno;

public interface ShellVariableDeclaration extends ShellNamedDeclaration {
}
