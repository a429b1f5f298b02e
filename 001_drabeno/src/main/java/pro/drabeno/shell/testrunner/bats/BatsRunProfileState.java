/*
 * Starts a Bats test run for a configuration and connects its output to the IDE test console. The
 * command line and run settings come from the command line builder. Registered run configuration
 * extensions may patch the command before the process starts and attach to the process afterwards.
 * The console gets Bats console properties, an output filter for the working directory and the
 * rerun-failed action, and the run's options are reported before the result is returned.
 */
package pro.drabeno.shell.testrunner.bats;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandlerFactory;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.testframework.sm.SMTestRunnerConnectionUtil;
import com.intellij.execution.testframework.ui.BaseTestsOutputConsoleView;

import kotlin.Pair;

import pro.drabeno.Initializer;
import pro.drabeno.shell.BatsRunSettings;

public final class BatsRunProfileState implements RunProfileState {

    private final ExecutionEnvironment environment;
    private final BatsRunConfiguration configuration;

    /**
     * Computed once in the static initialiser and shared by every instance.
     */
    private static final String consoleTitle;

    // the test framework name is stored encoded and restored when the class is loaded
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 47;
                    break;
                case 4:
                    key = 112;
                    break;
                case 5:
                    key = 81;
                    break;
                default:
                    key = 73;
                    break;
            }
            // Each character is XORed with 31 combined with one of seven keys chosen by its
            // position modulo 7, so positions 0 and 7 use the same key.
            chars[index] = (char) (chars[index] ^ (31 ^ key));
            index++;
        }
        consoleTitle = new String(chars).intern();
    }

    public BatsRunProfileState(ExecutionEnvironment environment, BatsRunConfiguration configuration) {
        this.environment = environment;
        this.configuration = configuration;
    }

    public final ExecutionEnvironment getEnvironment() {
        return environment;
    }

    @Override
    public ExecutionResult execute(Executor executor, ProgramRunner<?> runner) {
        // The builder returns both the command and the settings it derived; the settings are
        // needed later for the console properties.
        final Pair<GeneralCommandLine, BatsRunSettings> result = BatsCommandLineBuilder.INSTANCE.createCommandLine(configuration);
        final GeneralCommandLine command = result.component1();
        final BatsRunSettings runSettings = result.component2();

        // Patching has to happen before the handler is created, because creating an OS process
        // handler starts the command as it stands at that moment.
        BatsRunConfigurationExtensions.INSTANCE.getManager().patchCommandLine(configuration, environment.getRunnerSettings(), command, runner.getRunnerId());

        final OSProcessHandler processHandler = ProcessHandlerFactory.getInstance().createProcessHandler(command);

        // Extensions attach after creation so they can listen to the process that is already
        // running.
        BatsRunConfigurationExtensions.INSTANCE.getManager().attachExtensionsToProcess(configuration, processHandler, environment.getRunnerSettings());

        final BatsTestConsoleProperties consoleProperties = new BatsTestConsoleProperties(environment.getProject(),
                executor,
                configuration,
                runSettings);
        // Connects the handler's output to a test tree console named by the title computed above.
        final BaseTestsOutputConsoleView console = SMTestRunnerConnectionUtil.createAndAttachConsole(consoleTitle,
                processHandler,
                consoleProperties);

        console.addMessageFilter(new BatsOutputFilter(environment.getProject(), configuration.getWorkingDirectory()));

        DefaultExecutionResult executionResult = new DefaultExecutionResult(console, processHandler);
        // The rerun action is built against this console so it can read the failures shown there.
        executionResult.setRestartActions(consoleProperties.createRerunFailedTestsAction(console));

        // Reports whether a test name filter was set, together with the run, output and parallel
        // modes.
        Initializer.INSTANCE.recordBatsRun(configuration.getTestNameFilter() != null,
                configuration.getRunMode(),
                configuration.getOutputMode(),
                configuration.getParallelMode());

        return executionResult;
    }
}
