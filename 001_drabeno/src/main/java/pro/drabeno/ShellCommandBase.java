/*
 * An ExpressionEx subtype that adds no methods to that interface.
 */
package pro.drabeno;

public interface ShellCommandBase extends ExpressionEx {
}
