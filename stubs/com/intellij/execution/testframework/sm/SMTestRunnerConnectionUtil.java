// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm;

import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.testframework.TestConsoleProperties;
import com.intellij.execution.testframework.sm.runner.GeneralTestEventsProcessor;
import com.intellij.execution.testframework.sm.runner.OutputToGeneralTestEventsConverter;
import com.intellij.execution.testframework.ui.BaseTestsOutputConsoleView;
import com.intellij.openapi.util.Key;

/** Joins a test process to a test console: its output goes through the properties' converter into test events. */
public final class SMTestRunnerConnectionUtil {
    private SMTestRunnerConnectionUtil() {
    }

    public static BaseTestsOutputConsoleView createAndAttachConsole(String testFrameworkName, ProcessHandler processHandler,
                                                                    TestConsoleProperties consoleProperties) {
        OutputToGeneralTestEventsConverter converter = consoleProperties instanceof SMCustomMessagesParsing parsing
                ? parsing.createTestEventsConverter(testFrameworkName, consoleProperties)
                : new OutputToGeneralTestEventsConverter(testFrameworkName, consoleProperties);
        GeneralTestEventsProcessor processor = new GeneralTestEventsProcessor(consoleProperties.getProject());
        converter.setProcessor(processor);
        processHandler.addProcessListener(new ProcessListener() {
            @Override
            public void onTextAvailable(ProcessEvent event, Key outputType) {
                converter.process(event.getText(), outputType);
            }

            @Override
            public void processTerminated(ProcessEvent event) {
                converter.flushBufferOnProcessTermination(event.getExitCode());
            }
        });
        return new BaseTestsOutputConsoleView(consoleProperties, processor);
    }
}
