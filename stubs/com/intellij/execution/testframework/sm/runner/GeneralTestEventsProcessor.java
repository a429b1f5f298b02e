// Stands in for the IntelliJ Platform's test-events processor (which builds the test tree of the console): this one
// only keeps the events it receives, in order, for the host to print.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.testframework.sm.runner.events.TestFailedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestFinishedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestIgnoredEvent;
import com.intellij.execution.testframework.sm.runner.events.TestStartedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestSuiteFinishedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestSuiteStartedEvent;
import com.intellij.execution.testframework.sm.runner.events.TreeNodeEvent;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Receives the test events of a run. */
public class GeneralTestEventsProcessor {
    private final List<TreeNodeEvent> events = Collections.synchronizedList(new ArrayList<>());

    public List<TreeNodeEvent> getEvents() {
        return events;
    }

    public void onSuiteStarted(TestSuiteStartedEvent event) {
        events.add(event);
    }

    public void onSuiteFinished(TestSuiteFinishedEvent event) {
        events.add(event);
    }

    public void onTestStarted(TestStartedEvent event) {
        events.add(event);
    }

    public void onTestFinished(TestFinishedEvent event) {
        events.add(event);
    }

    public void onTestFailure(TestFailedEvent event) {
        events.add(event);
    }

    public void onTestIgnored(TestIgnoredEvent event) {
        events.add(event);
    }

    /** Output that is no test event: the console shows it as it is. */
    public void onUncapturedOutput(String text, Key<?> outputType) {
    }
}
