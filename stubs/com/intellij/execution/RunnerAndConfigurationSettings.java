// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;

/** A run configuration as the project's {@link RunManager} keeps it. */
public interface RunnerAndConfigurationSettings {
    RunConfiguration getConfiguration();
}
