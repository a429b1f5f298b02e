// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm.runner.events;

/** A suite finished. */
public class TestSuiteFinishedEvent extends TreeNodeEvent {
    public TestSuiteFinishedEvent(String name) {
        super(name);
    }
}
