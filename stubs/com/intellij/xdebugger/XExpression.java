// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger;

/** The text the user typed into a debugger editor. */
public interface XExpression {
    String getExpression();
}
