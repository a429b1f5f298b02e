package pro.drabeno;

/**
 * A shell variable; it is visited as the variable reference it is.
 */
public interface ShellVariable extends ShellVariableReference {
}
