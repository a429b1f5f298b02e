// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm.runner.events;

/** An event of a test or suite, by its name. */
public abstract class TreeNodeEvent {
    private final String name;

    protected TreeNodeEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
