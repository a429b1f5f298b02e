/*
 * Hooks CommandLinePatcher into BashPro run configurations: when the project's ShellSettings
 * report enabled, the configuration's command line is passed to the patcher together with its
 * project before launch.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;

import pro.drabeno.shell.CommandLinePatcher;
import pro.drabeno.shell.FeatureAccess;
import pro.drabeno.shell.ShellSettings;

public final class BashProRunConfigPatchExtension extends BashProRunConfigurationExtension {

    public BashProRunConfigPatchExtension() {
    }

    @Override
    public boolean isApplicableFor(BashProRunConfiguration configuration) {
        // The FeatureAccess check runs on each applicability query, before the project settings
        // are read.
        FeatureAccess.INSTANCE.check();
        return ShellSettings.Companion.getInstance(configuration.getProject()).isEnabled();
    }

    @Override
    public boolean isEnabledFor(BashProRunConfiguration applicableConfiguration, RunnerSettings runnerSettings) {
        // Always true, so applicability alone decides whether patching happens, whatever the
        // runner settings.
        return true;
    }

    @Override
    protected void patchCommandLine(BashProRunConfiguration configuration, RunnerSettings runnerSettings, GeneralCommandLine commandLine, String runnerId) {

        CommandLinePatcher.patch(commandLine, configuration.getProject());
    }
}
