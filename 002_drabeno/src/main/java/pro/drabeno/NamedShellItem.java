/*
 * A named shell element that also supplies text for a label.
 */
package pro.drabeno;

public interface NamedShellItem extends BashElement, NamedValue {
    String getLabelText();
}
