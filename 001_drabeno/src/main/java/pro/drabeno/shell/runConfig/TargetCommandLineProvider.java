package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.TargetedCommandLine;
import com.intellij.execution.target.TargetedCommandLineBuilder;
import java.util.Map;

/**
 * Makes the command line of a run on a run target, where it supports that target ({@link TargetCommandLineExtensions}
 * looks for one; {@link NoTargetCommandLineFactory} is the one that supports none).
 */
public interface TargetCommandLineProvider {
    boolean isSupported();

    TargetedCommandLine createCommandLine(TargetedCommandLineBuilder builder, Map<String, String> environment, String workingDirectory);
}
