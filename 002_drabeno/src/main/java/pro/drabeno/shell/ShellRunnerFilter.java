package pro.drabeno.shell;

import kotlin.jvm.functions.Function1;

import pro.drabeno.shell.runConfig.ShellRunSettings;

/** The test ExtensionLookup finds a shell runner by: one that can run the settings. */
final class ShellRunnerFilter implements Function1<ShellRunner, Boolean> {
    private final ShellRunSettings settings;

    ShellRunnerFilter(ShellRunSettings settings) {
        this.settings = settings;
    }

    @Override
    public Boolean invoke(ShellRunner runner) {
        return runner.canRun(settings);
    }
}
