// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

/** A run could not be started or carried out. */
public class ExecutionException extends Exception {
    public ExecutionException(String message) {
        super(message);
    }

    public ExecutionException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public ExecutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
