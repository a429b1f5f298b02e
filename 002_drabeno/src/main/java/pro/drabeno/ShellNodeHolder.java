/*
 * Bash element that exposes an associated ExpressionNode through getShellNode.
 */
package pro.drabeno;

public interface ShellNodeHolder extends BashElement {
    ExpressionNode getShellNode();
}
