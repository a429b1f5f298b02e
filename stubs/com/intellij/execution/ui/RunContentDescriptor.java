// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.ui;

import com.intellij.execution.process.ProcessHandler;

/** What the host shows of a run: here, its process. */
public class RunContentDescriptor {
    private final ProcessHandler processHandler;

    public RunContentDescriptor(ProcessHandler processHandler) {
        this.processHandler = processHandler;
    }

    public ProcessHandler getProcessHandler() {
        return processHandler;
    }
}
