// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.impl;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

/** The text console: holds the actions added to it. */
public class ConsoleViewImpl implements ConsoleView {
    private final List<AnAction> actions = new ArrayList<>();

    public ConsoleViewImpl(Project project, boolean viewer) {
    }

    @Override
    public void attachToProcess(ProcessHandler processHandler) {
    }

    public void addCustomConsoleAction(AnAction action) {
        actions.add(action);
    }
}
