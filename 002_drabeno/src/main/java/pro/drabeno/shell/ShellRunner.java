/*
 * Contract for a shell runner. canRun decides whether it handles the given settings.
 * createEnvironment, createCommandLine and buildCommandLine produce what a run needs from the
 * configuration, settings, working directory and script arguments. A debugger editors provider and
 * a settings element are exposed alongside, and DEFAULT_SETTINGS names the ExtensionLookup
 * singleton.
 */
package pro.drabeno.shell;

import com.intellij.execution.target.TargetEnvironmentRequest;
import com.intellij.execution.target.TargetedCommandLineBuilder;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;

import java.util.List;

import pro.drabeno.BashFileElementBase;
import pro.drabeno.ShellCommandLine;
import pro.drabeno.shell.runConfig.BashProRuntimeConfiguration;
import pro.drabeno.shell.runConfig.ShellRunConfigParams;
import pro.drabeno.shell.runConfig.ShellRunConfiguration;
import pro.drabeno.shell.runConfig.ShellRunSettings;

public interface ShellRunner {

    ExtensionLookup DEFAULT_SETTINGS = ExtensionLookup.INSTANCE;

    boolean canRun(ShellRunSettings runConfiguration);

    ContextLoader createEnvironment(ShellRunConfigParams runConfigurationSettings);

    ShellCommandLine createCommandLine(ShellRunConfiguration runConfiguration, ShellRunPhase runPhase,
                                       ShellRunSettings settings, ShellRunConfigParams runConfigurationSettings,
                                       String workingDirPath, List<String> scriptArguments);

    /**
     * Unlike createCommandLine, this builds against a target environment request and a session,
     * not a working directory and argument list.
     */
    TargetedCommandLineBuilder buildCommandLine(TargetEnvironmentRequest request, ShellRunConfiguration runConfig,
                                                ShellRunSettings settings, BashProRuntimeConfiguration runConfigParams,
                                                CommandLineSession session);

    XDebuggerEditorsProvider getDebuggerEditorsProvider();

    BashFileElementBase getSettings();
}
