// Stands in for the Terminal plug-in class of the same name; only the members the plug-in uses.
package com.intellij.terminal;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;

/** The console of a process run in a terminal: shows its output as a terminal would. */
public class TerminalExecutionConsole extends ConsoleViewImpl {
    public TerminalExecutionConsole(Project project, ProcessHandler processHandler) {
        super(project, false);
        if (processHandler != null) attachToProcess(processHandler);
    }

    public AnAction[] createConsoleActions() {
        return new AnAction[0];
    }
}
