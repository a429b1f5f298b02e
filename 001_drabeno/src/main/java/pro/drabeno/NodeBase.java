/*
 * A marker interface that extends BashElement and declares nothing of its own.
 */
package pro.drabeno;

public interface NodeBase extends BashElement {
}
