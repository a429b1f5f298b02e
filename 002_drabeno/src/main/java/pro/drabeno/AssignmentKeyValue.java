/*
 * Declares a shell element type that exposes a single expression node as its value.
 */
package pro.drabeno;

public interface AssignmentKeyValue extends BashElement {
    ExpressionNode getValue();
}
