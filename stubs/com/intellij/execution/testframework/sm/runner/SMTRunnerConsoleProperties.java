// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.testframework.TestConsoleProperties;

/** The console properties of a run whose output is turned into test events. */
public class SMTRunnerConsoleProperties extends TestConsoleProperties {
    private final RunConfiguration configuration;

    public SMTRunnerConsoleProperties(RunConfiguration configuration, String testFrameworkName, Executor executor) {
        super(configuration.getProject());
        this.configuration = configuration;
    }

    @Override
    public RunConfiguration getConfiguration() {
        return configuration;
    }

    /** What turns the location URLs of the events into places in the project; none by default. */
    public SMTestLocator getTestLocator() {
        return null;
    }
}
