// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

/** A tree node that receives the children of a container, in parts. */
public interface XCompositeNode {
    void addChildren(XValueChildrenList children, boolean last);

    void setAlreadySorted(boolean alreadySorted);

    void setErrorMessage(String errorMessage);
}
