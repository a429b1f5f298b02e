/*
 * Marker type that puts shell services among expression nodes and adds no members.
 */
package pro.drabeno;

public interface ShellServiceInterface extends ExpressionNode {
}
