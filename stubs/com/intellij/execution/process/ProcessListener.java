// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

/** Hears a process start, give text and end. */
public interface ProcessListener {
    default void startNotified(ProcessEvent event) {
    }

    default void processTerminated(ProcessEvent event) {
    }

    default void onTextAvailable(ProcessEvent event, Key outputType) {
    }
}
