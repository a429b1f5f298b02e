/*
 * A marker interface for Bash elements; it adds no methods.
 */
package pro.drabeno;

public interface ShellMarker extends BashElement {
}
