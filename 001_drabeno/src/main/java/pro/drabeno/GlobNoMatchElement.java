/*
 * A container interface with a ShellVisitor hook and its BashRefProvider pattern.
 */
package pro.drabeno;

public interface GlobNoMatchElement extends NestedElementContainer, ChildListHolder {

    void visitSimpleCommandElement(ShellVisitor visitor);

    BashRefProvider getPattern();
}
