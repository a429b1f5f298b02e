// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.openapi.project.Project;

/** Prints the exit code when the process ends. */
public final class ProcessTerminatedListener {
    private ProcessTerminatedListener() {
    }

    public static void attach(ProcessHandler handler, Project project) {
        handler.addProcessListener(new ProcessListener() {
            @Override
            public void processTerminated(ProcessEvent event) {
                handler.notifyTextAvailable("\nProcess finished with exit code " + event.getExitCode() + "\n", ProcessOutputTypes.SYSTEM);
            }
        });
    }
}
