/*
 * Runs Bats tests from the command line and prints what the test console saw. run turns the
 * arguments into a template BatsRunConfiguration and hands it to execute. execute checks the
 * configuration, builds an execution environment and calls the private run, optionally once more
 * for each rerun-failed action. The private run starts the process, waits for it, then prints each
 * console event and resolves each started test's location URL through the console's locator. place
 * turns a PSI element into a path and a 1-based line.
 */
package example;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.DefaultRunExecutor;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.Location;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.testframework.actions.AbstractRerunFailedTestsAction;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.execution.testframework.sm.runner.events.TestFailedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestFinishedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestIgnoredEvent;
import com.intellij.execution.testframework.sm.runner.events.TestStartedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestSuiteFinishedEvent;
import com.intellij.execution.testframework.sm.runner.events.TestSuiteStartedEvent;
import com.intellij.execution.testframework.sm.runner.events.TreeNodeEvent;
import com.intellij.execution.testframework.ui.BaseTestsOutputConsoleView;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import pro.drabeno.shell.testrunner.bats.BatsRunConfiguration;
import pro.drabeno.shell.testrunner.bats.BatsRunConfigurationType;

/**
 * The Bats job: {@code bats FILE [--filter REGEX] [--rerun-failed]} makes a Bats run configuration of the file (or folder) and runs it as
 * the host does (checked, its profile state executed, its process started). It prints the test events the test
 * console received, in order, then each test's location as the console's locator resolves it (file and line).
 * With {@code --rerun-failed} it then reruns the failed tests through the run's rerun action, printing the same.
 * The job's exit code is that of the last bats run.
 */
public final class BatsJob {
    private BatsJob() {
    }

    public static int run(Launcher host, String[] args, PrintStream out) {
        Project project = host.project.getProject();
        BatsRunConfiguration configuration = (BatsRunConfiguration) BatsRunConfigurationType.factory().createTemplateConfiguration(project);
        boolean rerunFailed = false;
        for (int i = 0; i < args.length; i++) {
            // The pattern is taken from the next argument, which the loop then skips. Every other
            // argument that is not an option replaces the test data path, so the last one wins.
            if (args[i].equals("--filter")) configuration.getOptions().setTestNamesPattern(args[++i]);
            else if (args[i].equals("--rerun-failed")) rerunFailed = true;
            else configuration.getOptions().setTestDataPath(new File(args[i]).getAbsolutePath());
        }
        // The configuration is named after the last path component; for example, /tmp/t/a.bats
        // gives a.bats.
        configuration.setName(new File(configuration.getOptions().getTestDataPath()).getName());
        out.println("configuration: " + configuration.getName());
        return execute(configuration, project, rerunFailed, out);
    }

    /** Checks the configuration and runs it; with rerunFailed, then runs the profile of the run's rerun-failed action. */
    static int execute(BatsRunConfiguration configuration, Project project, boolean rerunFailed, PrintStream out) {
        Executor executor = DefaultRunExecutor.getRunExecutorInstance();
        // The runner is a lambda whose single method returns the executor's id; it is only handed
        // to the execution environments.
        ProgramRunner<?> runner = executor::getId;
        try {
            configuration.checkConfiguration();
            ExecutionEnvironment environment = new ExecutionEnvironment(executor, runner, configuration, project);
            ExecutionResult result = run(configuration, environment, out);
            // Restart actions are read only with rerunFailed. Each rerun-failed action replaces
            // result, so the exit code below is that of the last run.
            for (AnAction action : rerunFailed ? ((DefaultExecutionResult) result).getRestartActions() : new AnAction[0]) {
                if (action instanceof AbstractRerunFailedTestsAction rerun) {
                    RunProfile profile = rerun.getRerunProfile(environment);
                    out.println("rerun: " + profile.getName());
                    result = run(profile, new ExecutionEnvironment(executor, runner, profile, project), out);
                }
            }
            return result.getProcessHandler().getExitCode();
        } catch (Exception e) { // the configuration's errors, also those its state throws undeclared
            out.println("error: " + e.getMessage());
            // Any exception, from the check or from running, prints its message and gives exit
            // code 1.
            return 1;
        }
    }

    /** Executes the profile's state, waits for bats and prints the console's events and the tests' locations. */
    private static ExecutionResult run(RunProfile profile, ExecutionEnvironment environment, PrintStream out) throws ExecutionException {
        // Resolves the profile's run state and executes it, which yields the process handler and
        // the test console.
        ExecutionResult result = profile.getState(environment.getExecutor(), environment).execute(environment.getExecutor(), environment.getRunner());
        ProcessHandler handler = result.getProcessHandler();
        // The process has to be started and then waited for, so that the console's event list is
        // complete before it is read.
        handler.startNotify();
        handler.waitFor();
        BaseTestsOutputConsoleView console = (BaseTestsOutputConsoleView) result.getExecutionConsole();
        List<TreeNodeEvent> events = new ArrayList<>(console.getEventsProcessor().getEvents());
        TreeNodeEvent previous = null;
        for (TreeNodeEvent event : events) {
            // A finished event counts as passed unless the event just before it is a failure or an
            // ignore. For example, started, failed, finished gives no "(passed)", while started,
            // finished does.
            boolean passed = event instanceof TestFinishedEvent && !(previous instanceof TestFailedEvent || previous instanceof TestIgnoredEvent);
            out.println(describe(event) + (passed ? " (passed)" : ""));
            previous = event;
        }
        SMTRunnerConsoleProperties properties = (SMTRunnerConsoleProperties) console.getProperties();
        for (TreeNodeEvent event : events) {
            if (event instanceof TestStartedEvent started && started.getLocationUrl() != null) {
                String url = started.getLocationUrl();
                int separator = url.indexOf("://");
                List<Location> locations = properties.getTestLocator().getLocation(url.substring(0, separator), url.substring(separator + 3),
                        environment.getProject(), null);
                // Only the first location the locator returns is printed.
                out.println("location: " + started.getName() + " -> " + (locations.isEmpty() ? "none" : place(locations.get(0).getPsiElement())));
            }
        }
        return result;
    }

    private static String place(PsiElement element) {
        String text = element.getContainingFile().getText();
        // offsetToLineNumber counts from 0, so 1 is added to give an editor line.
        return element.getContainingFile().getVirtualFile().getPath() + ":" + (StringUtil.offsetToLineNumber(text, element.getTextOffset()) + 1);
    }

    static String describe(TreeNodeEvent event) {
        if (event instanceof TestSuiteStartedEvent e) return "suite started: " + e.getName() + "  " + e.getLocationUrl();
        if (event instanceof TestStartedEvent e) return "test started: " + e.getName() + "  " + e.getLocationUrl();
        if (event instanceof TestFailedEvent e) {
            // Newlines become " | " so that each event stays on one output line. The stack trace
            // is appended only when it is non-empty.
            return "test failed: " + e.getName() + ": " + e.getLocalizedFailureMessage().replace("\n", " | ")
                    + (e.getStacktrace().isEmpty() ? "" : "  at " + e.getStacktrace().replace("\n", " | "));
        }
        if (event instanceof TestIgnoredEvent e) return "test ignored: " + e.getName() + ": " + e.getIgnoreComment();
        if (event instanceof TestFinishedEvent e) return "test finished: " + e.getName();
        if (event instanceof TestSuiteFinishedEvent e) return "suite finished: " + e.getName();
        // Events of any other kind are printed with their toString.
        return event.toString();
    }
}
