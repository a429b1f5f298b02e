/*
 * Marker interface that adds no members to BashElement.
 */
package pro.drabeno;

public interface BashSyntaxMarker2 extends BashElement {
}
