// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm.runner.events;

/** A test failed, with its message and where it failed. */
public class TestFailedEvent extends TreeNodeEvent {
    private final String localizedFailureMessage;
    private final String stacktrace;

    public TestFailedEvent(String name, String localizedMessage, String stackTrace, boolean testError, String actual, String expected) {
        super(name);
        this.localizedFailureMessage = localizedMessage;
        this.stacktrace = stackTrace;
    }

    public String getLocalizedFailureMessage() {
        return localizedFailureMessage;
    }

    public String getStacktrace() {
        return stacktrace;
    }
}
