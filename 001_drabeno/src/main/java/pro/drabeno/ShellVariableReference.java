package pro.drabeno;

/**
 * A reference to a shell variable: the element a ShellTreeVisitor visits through visitVariableReference.
 */
public interface ShellVariableReference extends BashElement {
}
