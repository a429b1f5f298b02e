/*
 * Joins CommandSubstitution3 and NamedShellAssignment into one interface and adds no members.
 */
package pro.drabeno;

public interface NamedShellElement2 extends CommandSubstitution3, NamedShellAssignment {
}
