// Stands in for the IntelliJ Platform's test-events processor (which builds the test tree of the console): this one
// keeps the events it receives, in order, for the host to print, and records each finished test's and suite's state.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.testframework.sm.runner.events.TestFailedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestFinishedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestIgnoredEvent;
import com.intellij.execution.testframework.sm.runner.events.TestStartedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestSuiteFinishedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestSuiteStartedEvent;
import com.intellij.execution.testframework.sm.runner.events.TreeNodeEvent;
import com.intellij.execution.TestStateStorage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Receives the test events of a run; with a project, records the states of its tests and suites by their URLs. */
public class GeneralTestEventsProcessor {
    private final List<TreeNodeEvent> events = Collections.synchronizedList(new ArrayList<>());
    private final Project project;
    private final Map<String, String> urls = new HashMap<>();
    private final Map<String, Boolean> failed = new HashMap<>();
    private final Deque<String> suites = new ArrayDeque<>();

    public GeneralTestEventsProcessor() {
        this(null);
    }

    public GeneralTestEventsProcessor(Project project) {
        this.project = project;
    }

    private synchronized void record(String url, boolean fails) {
        if (project == null || url == null) return;
        TestStateStorage.getInstance(project).writeState(url, new TestStateStorage.Record(fails));
        for (String suite : suites) failed.merge(suite, fails, Boolean::logicalOr);
    }

    public List<TreeNodeEvent> getEvents() {
        return events;
    }

    public synchronized void onSuiteStarted(TestSuiteStartedEvent event) {
        events.add(event);
        if (event.getLocationUrl() != null) suites.push(event.getLocationUrl());
    }

    public synchronized void onSuiteFinished(TestSuiteFinishedEvent event) {
        events.add(event);
        String url = suites.poll();
        if (url != null) record(url, failed.getOrDefault(url, false));
    }

    public synchronized void onTestStarted(TestStartedEvent event) {
        events.add(event);
        urls.put(event.getName(), event.getLocationUrl());
    }

    public synchronized void onTestFinished(TestFinishedEvent event) {
        events.add(event);
        String url = urls.remove(event.getName());
        if (url != null) record(url, failed.getOrDefault(url, false));
    }

    public synchronized void onTestFailure(TestFailedEvent event) {
        events.add(event);
        String url = urls.get(event.getName());
        if (url != null) failed.put(url, true);
    }

    public void onTestIgnored(TestIgnoredEvent event) {
        events.add(event);
    }

    /** Output that is no test event: the console shows it as it is. */
    public void onUncapturedOutput(String text, Key<?> outputType) {
    }
}
