/*
 * Applies CommandLinePatcher to Bats test run configurations: whether the extension applies
 * depends on the project's ShellSettings being enabled, and for an applicable configuration the
 * outgoing command line is rewritten with the configuration's project.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;

import pro.drabeno.shell.CommandLinePatcher;
import pro.drabeno.shell.FeatureAccess;
import pro.drabeno.shell.ShellSettings;
import pro.drabeno.shell.testrunner.bats.BatsCoreRunConfigurationExtension;
import pro.drabeno.shell.testrunner.bats.BatsRunConfiguration;

public final class BatsRunConfigPatchExtension extends BatsCoreRunConfigurationExtension {

    public BatsRunConfigPatchExtension() {
    }

    @Override
    public boolean isApplicableFor(BatsRunConfiguration configuration) {
        // FeatureAccess is checked first on each applicability query, ahead of reading the
        // per-project settings.
        FeatureAccess.INSTANCE.check();
        return ShellSettings.Companion.getInstance(configuration.getProject()).isEnabled();
    }

    @Override
    public boolean isEnabledFor(BatsRunConfiguration applicableConfiguration, RunnerSettings runnerSettings) {
        // Returns true for any runner, leaving isApplicableFor as the only gate.
        return true;
    }

    @Override
    protected void patchCommandLine(BatsRunConfiguration configuration,
                                    RunnerSettings runnerSettings,
                                    GeneralCommandLine commandLine,
                                    String runnerId) {
        // Same patcher call as for BashPro configurations, so both run types share one rewriting
        // path.
        CommandLinePatcher.patch(commandLine, configuration.getProject());
    }
}
