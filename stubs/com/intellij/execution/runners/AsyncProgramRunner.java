// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.ui.RunContentDescriptor;

import java.util.concurrent.CompletionException;

import org.jetbrains.concurrency.Promise;

/** A runner whose descriptor comes later: here the run waits for it, hands it to the environment's callback, or throws the run's error. */
public abstract class AsyncProgramRunner<Settings extends RunnerSettings> implements ProgramRunner<Settings> {
    protected abstract Promise<RunContentDescriptor> execute(ExecutionEnvironment environment, RunProfileState state) throws ExecutionException;

    @Override
    public void execute(ExecutionEnvironment environment) throws ExecutionException {
        RunContentDescriptor descriptor;
        try {
            descriptor = execute(environment, environment.getState()).blockingGet(Integer.MAX_VALUE);
        } catch (Exception e) {
            Throwable error = e;
            while ((error instanceof java.util.concurrent.ExecutionException || error instanceof CompletionException) && error.getCause() != null) error = error.getCause();
            if (error instanceof ExecutionException executionError) throw executionError;
            if (error instanceof RuntimeException runtimeError) throw runtimeError;
            throw new ExecutionException(error);
        }
        if (environment.getCallback() != null) environment.getCallback().processStarted(descriptor);
    }
}
