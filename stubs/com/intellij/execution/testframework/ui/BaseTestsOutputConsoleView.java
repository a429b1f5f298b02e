// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.ui;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.testframework.TestConsoleProperties;
import com.intellij.execution.testframework.sm.runner.GeneralTestEventsProcessor;
import com.intellij.execution.ui.ConsoleView;

/** The test console of a run: here, the test events its processor received. */
public class BaseTestsOutputConsoleView implements ConsoleView {
    private final TestConsoleProperties properties;
    private final GeneralTestEventsProcessor processor;

    public BaseTestsOutputConsoleView(TestConsoleProperties properties, GeneralTestEventsProcessor processor) {
        this.properties = properties;
        this.processor = processor;
    }

    public TestConsoleProperties getProperties() {
        return properties;
    }

    public GeneralTestEventsProcessor getEventsProcessor() {
        return processor;
    }

    public void addMessageFilter(Filter filter) {
    }

    @Override
    public void attachToProcess(ProcessHandler processHandler) {
    }
}
