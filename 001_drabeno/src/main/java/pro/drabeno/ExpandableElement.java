/*
 * Marker subtype of BacktickElement that declares no members of its own.
 */
package pro.drabeno;

public interface ExpandableElement extends BacktickElement {
}
