/*
 * Joins ChildrenHolder and ResolveScoped into one type, adding no members.
 */
package pro.drabeno;

public interface ShellVariableElement extends ChildrenHolder, ResolveScoped {
}
