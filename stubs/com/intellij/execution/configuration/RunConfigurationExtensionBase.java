// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configuration;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.configurations.RunnerSettings;

/** Extends the run configurations of one kind: may patch their command line and watch their process. */
public abstract class RunConfigurationExtensionBase<T extends RunConfigurationBase<?>> {
    protected abstract boolean isApplicableFor(T configuration);

    public boolean isEnabledFor(T configuration, RunnerSettings runnerSettings) {
        return true;
    }

    protected void patchCommandLine(T configuration, RunnerSettings runnerSettings, GeneralCommandLine commandLine, String runnerId) {
    }

    protected void attachToProcess(T configuration, ProcessHandler handler, RunnerSettings runnerSettings) {
    }
}
