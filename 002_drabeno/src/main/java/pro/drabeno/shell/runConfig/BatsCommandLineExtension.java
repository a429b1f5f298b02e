/*
 * Hooks into Bats test run configurations. When BatsRunUtil reports the feature enabled for the
 * configuration's project, the command line is passed to BatsRunUtil.configureCommandLine before
 * launch, and nothing else on it is touched.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.shell.testrunner.bats.BatsCoreRunConfigurationExtension;
import pro.drabeno.shell.testrunner.bats.BatsTestRunConfiguration;

public final class BatsCommandLineExtension extends BatsCoreRunConfigurationExtension {

    @Override
    public boolean isApplicableFor(BatsTestRunConfiguration configuration) {
        return BatsRunUtil.isEnabled(configuration.getProject());
    }

    @Override
    public boolean isEnabledFor(BatsTestRunConfiguration configuration, RunnerSettings runnerSettings) {
        // Applicability is already decided per project in isApplicableFor, so every runner is
        // accepted here.
        return true;
    }

    @Override
    protected void patchCommandLine(BatsTestRunConfiguration configuration, RunnerSettings runnerSettings, @NotNull GeneralCommandLine cmdLine, String runnerId) {
        BatsRunUtil.configureCommandLine(cmdLine, configuration.getProject());
    }
    
}
