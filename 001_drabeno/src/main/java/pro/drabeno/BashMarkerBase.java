/*
 * Joins BashSyntaxElement and BashElement into one type, adding no members.
 */
package pro.drabeno;

public interface BashMarkerBase extends BashSyntaxElement, BashElement {
}
