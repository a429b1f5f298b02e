/*
 * Narrows BashElement to a subtype that adds no methods of its own.
 */
package pro.drabeno;

public interface ShellElementMarker2 extends BashElement {
}
