// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm.runner.events;

/** A test finished. */
public class TestFinishedEvent extends TreeNodeEvent {
    public TestFinishedEvent(String name, Long duration) {
        super(name);
    }
}
