// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

/** A way of running a configuration (run, debug ...), known by its id. */
public abstract class Executor {
    public abstract String getId();

    /** The text of the action that starts a run with this executor: its id. */
    public String getStartActionText() {
        return getId();
    }
}
