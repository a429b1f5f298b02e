// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

/** A component that can open its content in a larger popup, and close it again. */
public interface Expandable {
    void expand();

    void collapse();

    boolean isExpanded();
}
