/*
 * Resolves the target entries for given run configuration parameters and a working directory.
 */
package pro.drabeno.shell;

import java.util.List;

import pro.drabeno.shell.runConfig.ShellRunConfigParams;

public interface ShellTargetResolver {

    List<TargetEntry> resolveTargets(ShellRunConfigParams configParams, String workingDir);
}
