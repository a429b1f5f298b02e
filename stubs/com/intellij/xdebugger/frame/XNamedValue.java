// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

/** A value with a name. */
public abstract class XNamedValue extends XValue {
    protected final String myName;

    protected XNamedValue(String name) {
        myName = name;
    }

    public final String getName() {
        return myName;
    }
}
