/*
 * Marker interface: a BashNode2 subtype declaring no members of its own.
 */
package pro.drabeno;

public interface BashNodeMarker extends BashNode2 {}
