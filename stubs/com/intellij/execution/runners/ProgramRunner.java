// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.extensions.ExtensionPointName;

/** Runs a run profile's state under an executor. */
public interface ProgramRunner<Settings extends RunnerSettings> {
    String getRunnerId();

    default boolean canRun(String executorId, RunProfile profile) {
        return false;
    }

    default void execute(ExecutionEnvironment environment) throws ExecutionException {
    }

    /** The first registered runner that can run the profile under the executor, or null. */
    static ProgramRunner<?> getRunner(String executorId, RunProfile profile) {
        for (Object extension : ExtensionPointName.create("com.intellij.programRunner").getExtensionList()) {
            if (((ProgramRunner<?>) extension).canRun(executorId, profile)) return (ProgramRunner<?>) extension;
        }
        return null;
    }

    /** Told when a run's process has started and what shows it. */
    interface Callback {
        void processStarted(RunContentDescriptor descriptor);
    }
}
