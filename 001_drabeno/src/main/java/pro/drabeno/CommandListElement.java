/*
 * Marker subtype of BashMarkerBase that declares no members of its own.
 */
package pro.drabeno;

public interface CommandListElement extends BashMarkerBase {
}
