/*
 * A BashElement subtype that declares no further members of its own.
 */
package pro.drabeno;

public interface ShellScopeHolder extends BashElement {
}
