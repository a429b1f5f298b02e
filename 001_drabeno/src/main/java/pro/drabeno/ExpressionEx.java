/*
 * Marker subtype of BashElement that declares no members of its own.
 */
package pro.drabeno;

public interface ExpressionEx extends BashElement {
}
