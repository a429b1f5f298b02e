/*
 * Extends ShellElementMarker2 only; it declares no methods or constants.
 */
package pro.drabeno;

public interface BashNode2 extends ShellElementMarker2 {
}
