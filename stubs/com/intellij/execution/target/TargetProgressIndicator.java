// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target;

/** Reports the progress of preparing a target environment. */
public interface TargetProgressIndicator {
    TargetProgressIndicator EMPTY = text -> { };

    void addSystemLine(String text);
}
