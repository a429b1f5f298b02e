/*
 * Declares no members beyond those inherited from BashMarkerBase, so it only tags the types that
 * implement it.
 */
package pro.drabeno;

public interface BashElementMarker2 extends BashMarkerBase {

}
