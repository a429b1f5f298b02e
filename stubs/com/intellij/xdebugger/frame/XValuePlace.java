// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

/** Where a value is shown. */
public enum XValuePlace {
    TREE, TOOLTIP
}
