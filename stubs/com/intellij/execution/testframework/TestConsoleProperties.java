// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.testframework.actions.AbstractRerunFailedTestsAction;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;

/** What a test console knows of its run. */
public abstract class TestConsoleProperties {
    private final Project project;

    protected TestConsoleProperties(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }

    public abstract RunProfile getConfiguration();

    /** The action that reruns the failed tests of the console; none by default. */
    public AbstractRerunFailedTestsAction createRerunFailedTestsAction(ConsoleView consoleView) {
        return null;
    }
}
