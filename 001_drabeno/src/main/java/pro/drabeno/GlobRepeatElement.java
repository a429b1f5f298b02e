/*
 * A marker interface that extends BashElement and adds no members.
 */
package pro.drabeno;

public interface GlobRepeatElement extends BashElement {
}
