package pro.drabeno.shell.testrunner.bats;

import com.intellij.execution.Executor;
import com.intellij.execution.testframework.TestConsoleProperties;
import com.intellij.execution.testframework.actions.AbstractRerunFailedTestsAction;
import com.intellij.execution.testframework.sm.SMCustomMessagesParsing;
import com.intellij.execution.testframework.sm.runner.OutputToGeneralTestEventsConverter;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.execution.testframework.sm.runner.SMTestLocator;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;

import pro.drabeno.shell.BatsRunSettings;

/** The test console of a Bats run: bats' output becomes test events, whose locations {@link BatsTestLocator} finds. */
public final class BatsTestConsoleProperties extends SMTRunnerConsoleProperties implements SMCustomMessagesParsing {
    private final BatsRunSettings runSettings;

    public BatsTestConsoleProperties(Project project, Executor executor, BatsRunConfiguration configuration, BatsRunSettings runSettings) {
        super(configuration, "Bats", executor);
        this.runSettings = runSettings;
    }

    @Override
    public OutputToGeneralTestEventsConverter createTestEventsConverter(String testFrameworkName, TestConsoleProperties consoleProperties) {
        // Each call makes a new converter; its first argument maps every test name to itself.
        return new BatsOutputConverter(name -> name, consoleProperties, runSettings);
    }

    @Override
    public AbstractRerunFailedTestsAction createRerunFailedTestsAction(ConsoleView consoleView) {
        // The rerun action gets the console and these properties, and through them the
        // configuration.
        return new BatsRerunFailedTestsAction(consoleView, this);
    }

    @Override
    public SMTestLocator getTestLocator() {
        return BatsTestLocator.INSTANCE;
    }
}
