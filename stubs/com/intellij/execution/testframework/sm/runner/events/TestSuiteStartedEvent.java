// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm.runner.events;

/** A suite started, with its location URL. */
public class TestSuiteStartedEvent extends TreeNodeEvent {
    private final String locationUrl;

    public TestSuiteStartedEvent(String name, String locationUrl) {
        super(name);
        this.locationUrl = locationUrl;
    }

    public String getLocationUrl() {
        return locationUrl;
    }
}
