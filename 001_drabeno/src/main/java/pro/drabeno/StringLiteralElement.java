/*
 * Marker type for string literal elements that adds nothing to a command element.
 */
package pro.drabeno;

public interface StringLiteralElement extends BashCommandElement {
}
