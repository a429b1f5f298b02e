// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.actions;

import com.intellij.execution.Executor;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;

/**
 * Runs, under its executor, the configuration that the producers make from the action's context (its location): the
 * project keeps it, the registered program runner that can runs it and its process starts; an error is posted as a
 * notification. Shown only where a producer makes a configuration.
 */
public class RunContextAction extends AnAction {
    private final Executor executor;

    public RunContextAction(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void update(AnActionEvent e) {
        fullUpdate(e);
    }

    protected void fullUpdate(AnActionEvent e) {
        ConfigurationContext context = ConfigurationContext.getFromContext(e.getDataContext(), e.getPlace());
        e.getPresentation().setEnabledAndVisible(context.getConfiguration() != null);
        if (e.getPresentation().isEnabled()) updatePresentation(e.getPresentation(), executor.getStartActionText(), context);
    }

    protected void updatePresentation(Presentation presentation, String actionText, ConfigurationContext context) {
        presentation.setText(actionText, true);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
        ConfigurationContext context = ConfigurationContext.getFromContext(e.getDataContext(), e.getPlace());
        RunnerAndConfigurationSettings settings = context.getConfiguration();
        if (settings == null) return;
        RunManager.getInstance(context.getProject()).addConfiguration(settings);
        RunConfiguration configuration = settings.getConfiguration();
        try {
            configuration.checkConfiguration();
            ProgramRunner<?> runner = ProgramRunner.getRunner(executor.getId(), configuration);
            if (runner == null) return;
            ExecutionEnvironment environment = new ExecutionEnvironment(executor, runner, configuration, context.getProject());
            environment.setCallback(descriptor -> descriptor.getProcessHandler().startNotify());
            runner.execute(environment);
        } catch (Exception error) { // the configuration's errors, also those its state throws undeclared
            Notifications.Bus.notify(new Notification("Run", String.valueOf(error.getMessage()), NotificationType.ERROR), context.getProject());
        }
    }
}
