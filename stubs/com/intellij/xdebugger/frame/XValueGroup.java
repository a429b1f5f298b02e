// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

/** A named group of values, shown as one node. */
public abstract class XValueGroup extends XValueContainer {
    protected XValueGroup(String name) {
    }
}
