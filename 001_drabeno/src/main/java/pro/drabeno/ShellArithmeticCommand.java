package pro.drabeno;

/**
 * An arithmetic command, {@code (( ... ))}: a command that holds one arithmetic expression.
 */
public interface ShellArithmeticCommand extends ChildrenHolder {
    ExpressionNode getExpression();
}
