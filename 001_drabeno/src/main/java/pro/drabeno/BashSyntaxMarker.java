/*
 * Declares a BashElement subtype that adds no members.
 */
package pro.drabeno;

public interface BashSyntaxMarker extends BashElement {
}
