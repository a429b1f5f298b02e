/*
 * A BacktickElement that also exposes one expandable redirect target.
 */
package pro.drabeno;

public interface ShellChildElement extends BacktickElement {

    ExpandableElement getRedirectTarget();
}
