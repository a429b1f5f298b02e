/*
 * Marker base that can hand back the marker base it wraps.
 */
package pro.drabeno;

public interface WrappableSource extends BashMarkerBase {
  BashMarkerBase unwrap();
}
