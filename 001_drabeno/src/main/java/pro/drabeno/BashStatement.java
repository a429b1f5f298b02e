/*
 * Joins BashElement and ShellElementMarker2 into one type and adds no members.
 */
package pro.drabeno;

public interface BashStatement extends BashElement, ShellElementMarker2 {

}
