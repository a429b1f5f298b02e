// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

/** Something with child values: a frame, a value, a group. */
public abstract class XValueContainer {
    public void computeChildren(XCompositeNode node) {
        node.addChildren(XValueChildrenList.EMPTY, true);
    }
}
