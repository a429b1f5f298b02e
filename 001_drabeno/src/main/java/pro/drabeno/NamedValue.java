/*
 * Shell element offering both its text and a label text.
 */
package pro.drabeno;

public interface NamedValue extends BashElement {

    String getText();

    String getLabelText();

}
