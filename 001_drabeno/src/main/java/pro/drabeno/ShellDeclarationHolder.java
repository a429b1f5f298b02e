/*
 * A Bash element exposing three typed parts: an assignment, a value and a target.
 */
package pro.drabeno;

public interface ShellDeclarationHolder extends BashElement {
    BashElementGroup getAssignment();

    NamedShellElement2 getValue();

    ArithmeticExpansion getTarget();
}
