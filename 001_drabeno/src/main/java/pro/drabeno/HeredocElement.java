/*
 * A BashElement interface exposing one ExpressionNode child through getColonModifierVariable.
 */
package pro.drabeno;

public interface HeredocElement extends BashElement {

    ExpressionNode getColonModifierVariable();
}
