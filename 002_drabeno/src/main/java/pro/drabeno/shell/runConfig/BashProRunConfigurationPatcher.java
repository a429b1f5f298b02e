/*
 * Run-configuration extension that edits the command line of a shell run configuration before
 * launch, handing it to BatsRunUtil.patchCommandLine. It applies only when
 * BatsRunUtil.isApplicable accepts the configuration's project.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BashProRunConfigurationPatcher extends BashProRunConfigurationExtension {

    @Override
    public boolean isApplicableFor(@NotNull ShellRunConfiguration configuration) {

        // Applicability depends only on the project, not on the configuration's own settings.
        return BatsRunUtil.isApplicable(configuration.getProject());
    }

    @Override
    public boolean isEnabledFor(@NotNull ShellRunConfiguration applicableConfiguration, @Nullable RunnerSettings runnerSettings) {

        // Runner settings are ignored: an applicable configuration is patched under any runner.
        return true;
    }

    @Override
    protected void patchCommandLine(@NotNull ShellRunConfiguration configuration, @Nullable RunnerSettings runnerSettings, @NotNull GeneralCommandLine commandLine, @NotNull String runnerId) {

        // The runnerId and runner settings play no part; only the project drives the change.
        BatsRunUtil.patchCommandLine(commandLine, configuration.getProject());
    }
}
