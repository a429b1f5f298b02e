/*
 * A memberless BashElement subtype, set apart from others only by its type.
 */
package pro.drabeno;

public interface ShellNode extends BashElement {
}
