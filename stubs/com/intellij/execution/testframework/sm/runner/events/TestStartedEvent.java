// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm.runner.events;

/** A test started, with its location URL. */
public class TestStartedEvent extends TreeNodeEvent {
    private final String locationUrl;

    public TestStartedEvent(String name, String locationUrl) {
        super(name);
        this.locationUrl = locationUrl;
    }

    public String getLocationUrl() {
        return locationUrl;
    }
}
