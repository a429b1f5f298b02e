// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.runners.ProgramRunner;

/** A prepared run: starts the process and its console. */
public interface RunProfileState {
    ExecutionResult execute(Executor executor, ProgramRunner<?> runner) throws ExecutionException;
}
