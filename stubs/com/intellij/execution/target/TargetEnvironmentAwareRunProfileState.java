// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RunProfileState;

/** A run state that describes what it needs of the target environment before that environment is made. */
public interface TargetEnvironmentAwareRunProfileState extends RunProfileState {
    void prepareTargetEnvironmentRequest(TargetEnvironmentRequest request, TargetProgressIndicator indicator) throws ExecutionException;

    void handleCreatedTargetEnvironment(TargetEnvironment environment, TargetProgressIndicator indicator) throws ExecutionException;
}
