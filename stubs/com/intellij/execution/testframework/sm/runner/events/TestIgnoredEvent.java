// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm.runner.events;

/** A test was skipped, for the reason given. */
public class TestIgnoredEvent extends TreeNodeEvent {
    private final String ignoreComment;

    public TestIgnoredEvent(String name, String ignoreComment, String stacktrace) {
        super(name);
        this.ignoreComment = ignoreComment;
    }

    public String getIgnoreComment() {
        return ignoreComment;
    }
}
