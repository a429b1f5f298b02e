/*
 * A BashSyntaxElement subtype that declares no members of its own.
 */
package pro.drabeno;

public interface ArithmeticElement extends BashSyntaxElement {
}
