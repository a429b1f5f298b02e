/*
 * Marker type that exposes the other marker it wraps.
 */
package pro.drabeno;

public interface NodeWrapper extends BashMarkerBase {
  BashMarkerBase getWrapped();
}
