// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.lineMarker;

import com.intellij.execution.DefaultRunExecutor;
import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;

import java.util.ArrayList;
import java.util.List;

/**
 * The action that runs the configuration made from the context under one executor. Which configuration that is,
 * and its run, are the host's part: the launcher's run job does them.
 */
public class ExecutorAction extends AnAction {
    private static final ExtensionPointName<Executor> EXECUTOR_EP = ExtensionPointName.create("com.intellij.executor");
    private final Executor executor;

    private ExecutorAction(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * One action for each executor: the run and debug executors, which the host always has, then those registered under
     * {@code com.intellij.executor}.
     */
    public static AnAction[] getActions(int order) {
        List<AnAction> actions = new ArrayList<>();
        actions.add(new ExecutorAction(DefaultRunExecutor.getRunExecutorInstance()));
        actions.add(new ExecutorAction(DefaultDebugExecutor.getDebugExecutorInstance()));
        if (ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(EXECUTOR_EP)) {
            for (Executor executor : EXECUTOR_EP.getExtensionList()) actions.add(new ExecutorAction(executor));
        }
        return actions.toArray(new AnAction[0]);
    }

    public static List<AnAction> getActionList(int order) {
        return List.of(getActions(order));
    }

    public static List<AnAction> getActionList() {
        return getActionList(0);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
    }
}
