/*
 * Marker subtype of BashElement that adds no members of its own.
 */
package pro.drabeno;

public interface VariableElement extends BashElement {
}
