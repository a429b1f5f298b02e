/*
 * A BashSyntaxElement subtype that adds nothing to what it inherits.
 */
package pro.drabeno;

public interface ArithmeticMarker extends BashSyntaxElement {
}
