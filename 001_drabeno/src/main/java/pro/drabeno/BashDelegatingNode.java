/*
 * Declares a node type that exposes another node type through getDelegate.
 */
package pro.drabeno;

public interface BashDelegatingNode extends BashNodeType {
    BashNodeType getDelegate();
}
