// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;

/** What a started run gives back: its console and its process. */
public interface ExecutionResult {
    ExecutionConsole getExecutionConsole();

    ProcessHandler getProcessHandler();
}
