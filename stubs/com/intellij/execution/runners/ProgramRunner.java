// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.ui.RunContentDescriptor;

/** Runs a run profile's state under an executor. */
public interface ProgramRunner<Settings extends RunnerSettings> {
    String getRunnerId();

    default boolean canRun(String executorId, RunProfile profile) {
        return false;
    }

    default void execute(ExecutionEnvironment environment) throws ExecutionException {
    }

    /** Told when a run's process has started and what shows it. */
    interface Callback {
        void processStarted(RunContentDescriptor descriptor);
    }
}
