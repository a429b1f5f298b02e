// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;

import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;

/** A run state that describes what it needs of the target environment before that environment is made. */
public interface TargetEnvironmentAwareRunProfileState extends RunProfileState {
    void prepareTargetEnvironmentRequest(TargetEnvironmentRequest request, TargetProgressIndicator indicator) throws ExecutionException;

    void handleCreatedTargetEnvironment(TargetEnvironment environment, TargetProgressIndicator indicator) throws ExecutionException;

    /** Prepares the run's target environment, then computes what comes after; a failure is logged and is the promise's error. */
    default Promise<Object> prepareTargetToCommandExecution(ExecutionEnvironment environment, Logger logger, String logFailureMessage,
                                                            ThrowableComputable<?, ? extends ExecutionException> afterPreparation) {
        AsyncPromise<Object> promise = new AsyncPromise<>();
        try {
            environment.prepareTargetEnvironment(this, TargetProgressIndicator.EMPTY);
            promise.setResult(afterPreparation.compute());
        } catch (Throwable e) {
            logger.warn(logFailureMessage, e);
            promise.setError(e);
        }
        return promise;
    }
}
