// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.impl;

import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.List;

/** The text console: holds what the attached process printed, and the actions added to it. */
public class ConsoleViewImpl implements ConsoleView {
    private final StringBuffer text = new StringBuffer();
    private final List<AnAction> actions = new ArrayList<>();

    public ConsoleViewImpl(Project project, boolean viewer) {
    }

    @Override
    public void attachToProcess(ProcessHandler processHandler) {
        processHandler.addProcessListener(new ProcessListener() {
            @Override
            public void onTextAvailable(ProcessEvent event, Key outputType) {
                text.append(event.getText());
            }
        });
    }

    public void addCustomConsoleAction(AnAction action) {
        actions.add(action);
    }

    public String getText() {
        return text.toString();
    }
}
