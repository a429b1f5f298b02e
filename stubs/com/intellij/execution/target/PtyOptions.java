// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target;

/** How a target process gets a pseudo-terminal. */
public interface PtyOptions {
}
