// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

/** A component that shows a hint while it is empty. */
public interface ComponentWithEmptyText {
    StatusText getEmptyText();
}
