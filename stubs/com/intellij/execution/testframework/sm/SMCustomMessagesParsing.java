// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm;

import com.intellij.execution.testframework.TestConsoleProperties;
import com.intellij.execution.testframework.sm.runner.OutputToGeneralTestEventsConverter;

/** Console properties that bring their own converter of the process's output into test events. */
public interface SMCustomMessagesParsing {
    OutputToGeneralTestEventsConverter createTestEventsConverter(String testFrameworkName, TestConsoleProperties consoleProperties);
}
