/*
 * Marker interface: a BashElement with no members of its own, told apart by type alone.
 */
package pro.drabeno;

public interface BashElementMarker extends BashElement {
}
