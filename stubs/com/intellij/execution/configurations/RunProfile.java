// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.runners.ExecutionEnvironment;

/** Something that can be run. */
public interface RunProfile {
    RunProfileState getState(Executor executor, ExecutionEnvironment environment) throws ExecutionException;

    String getName();
}
