// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;

public class DefaultExecutionResult implements ExecutionResult {
    private final ExecutionConsole console;
    private final ProcessHandler processHandler;
    private AnAction[] restartActions = new AnAction[0];

    public DefaultExecutionResult(ExecutionConsole console, ProcessHandler processHandler) {
        this.console = console;
        this.processHandler = processHandler;
    }

    @Override
    public ExecutionConsole getExecutionConsole() {
        return console;
    }

    @Override
    public ProcessHandler getProcessHandler() {
        return processHandler;
    }

    public void setRestartActions(AnAction... restartActions) {
        this.restartActions = restartActions;
    }

    public AnAction[] getRestartActions() {
        return restartActions;
    }
}
