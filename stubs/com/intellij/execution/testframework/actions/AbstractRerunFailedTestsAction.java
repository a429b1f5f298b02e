// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.actions;

import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.testframework.AbstractTestProxy;
import com.intellij.execution.testframework.Filter;
import com.intellij.execution.testframework.TestConsoleProperties;
import com.intellij.execution.testframework.sm.runner.events.TestFailedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestStartedEvent;
import com.intellij.execution.testframework.sm.runner.events.TreeNodeEvent;
import com.intellij.execution.testframework.ui.BaseTestsOutputConsoleView;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reruns the failed tests of a test console's last run, through the run profile the subclass makes of them. */
public abstract class AbstractRerunFailedTestsAction extends AnAction {
    private final ComponentContainer componentContainer;
    protected TestConsoleProperties myConsoleProperties;

    protected AbstractRerunFailedTestsAction(ComponentContainer componentContainer) {
        this.componentContainer = componentContainer;
    }

    public void init(TestConsoleProperties consoleProperties) {
        myConsoleProperties = consoleProperties;
    }

    /** The tests of the console's run that the failures filter takes, as the test events of the console name them. */
    protected List<AbstractTestProxy> getFailedTests(Project project) {
        Map<String, AbstractTestProxy> tests = new LinkedHashMap<>();
        if (componentContainer instanceof BaseTestsOutputConsoleView console) {
            for (TreeNodeEvent event : new ArrayList<>(console.getEventsProcessor().getEvents())) {
                if (event instanceof TestStartedEvent) tests.put(event.getName(), new AbstractTestProxy(event.getName(), true));
                if (event instanceof TestFailedEvent && tests.containsKey(event.getName())) tests.get(event.getName()).setFailed();
            }
        }
        Filter<AbstractTestProxy> filter = (Filter<AbstractTestProxy>) getFailuresFilter();
        return tests.values().stream().filter(filter::shouldAccept).toList();
    }

    protected Filter<?> getFailuresFilter() {
        return Filter.DEFECT;
    }

    protected abstract MyRunProfile getRunProfile(ExecutionEnvironment environment);

    /** The run profile that reruns the failed tests in the environment, as the host runs it when the action is performed. */
    public MyRunProfile getRerunProfile(ExecutionEnvironment environment) {
        return getRunProfile(environment);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
    }

    /** The profile of a rerun: the configuration it reruns, with its own state. */
    public abstract static class MyRunProfile implements RunProfile {
        private final RunConfigurationBase<?> configuration;

        protected MyRunProfile(RunConfigurationBase<?> configuration) {
            this.configuration = configuration;
        }

        @Override
        public String getName() {
            return configuration.getName();
        }
    }
}
