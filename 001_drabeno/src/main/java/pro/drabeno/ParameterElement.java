/*
 * A BashMarkerBase interface exposing one BashMarkerBase child as its left operand.
 */
package pro.drabeno;

public interface ParameterElement extends BashMarkerBase {

    BashMarkerBase getLeftOperand();
}
