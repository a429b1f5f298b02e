/*
 * Marker interface that adds nothing to BashPsiElementMarker.
 */
package pro.drabeno;

public interface BashPsiVisitorMarker extends BashPsiElementMarker {
}
