// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.ui;

import com.intellij.openapi.ui.ComponentContainer;

import com.intellij.execution.process.ProcessHandler;

/** A console that shows a process's output. */
public interface ConsoleView extends ExecutionConsole, ComponentContainer {
    void attachToProcess(ProcessHandler processHandler);
}
