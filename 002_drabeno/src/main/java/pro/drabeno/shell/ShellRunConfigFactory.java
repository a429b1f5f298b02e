/*
 * Builds a resolved target from run configuration parameters and a command.
 */
package pro.drabeno.shell;

import pro.drabeno.shell.runConfig.ShellRunConfigParams;

public interface ShellRunConfigFactory {

    public abstract ResolvedTarget createConfig(ShellRunConfigParams params, String command);
}
