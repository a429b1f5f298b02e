// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.testframework.TestConsoleProperties;
import com.intellij.openapi.util.Key;

/** Turns a test process's output, line by line, into test events for its processor. */
public class OutputToGeneralTestEventsConverter {
    private final StringBuilder pending = new StringBuilder();
    private GeneralTestEventsProcessor processor;

    public OutputToGeneralTestEventsConverter(String testFrameworkName, TestConsoleProperties consoleProperties) {
    }

    public GeneralTestEventsProcessor getProcessor() {
        return processor;
    }

    public void setProcessor(GeneralTestEventsProcessor processor) {
        this.processor = processor;
    }

    /** Hands each whole line of the text, with its line break, to {@link #processConsistentText}; a line's start waits for its end. */
    public synchronized void process(String text, Key<?> outputType) {
        pending.append(text);
        for (int end; (end = pending.indexOf("\n")) >= 0; ) {
            processConsistentText(pending.substring(0, end + 1), outputType);
            pending.delete(0, end + 1);
        }
    }

    protected void processConsistentText(String text, Key<?> outputType) {
        processor.onUncapturedOutput(text, outputType);
    }

    public synchronized void flushBufferOnProcessTermination(int exitCode) {
        if (pending.length() > 0) processConsistentText(pending.toString(), com.intellij.execution.process.ProcessOutputTypes.STDOUT);
        pending.setLength(0);
    }
}
