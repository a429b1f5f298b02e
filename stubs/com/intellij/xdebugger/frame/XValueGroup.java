// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

/** A named group of values, shown as one node. */
public abstract class XValueGroup extends XValueContainer {
    private final String name;

    protected XValueGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
