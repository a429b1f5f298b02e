/*
 * Fallback command line provider that reports itself unsupported and builds nothing.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.TargetedCommandLine;
import com.intellij.execution.target.TargetedCommandLineBuilder;

import java.util.Map;

public final class NoTargetCommandLineFactory implements TargetCommandLineProvider {
    public static final NoTargetCommandLineFactory INSTANCE = new NoTargetCommandLineFactory();

    private NoTargetCommandLineFactory() {
    }

    @Override
    public boolean isSupported() {
        // createCommandLine returns null here, so isSupported is what separates this fallback from
        // a real provider.
        return false;
    }

    @Override
    public TargetedCommandLine createCommandLine(TargetedCommandLineBuilder builder,
                                                 Map<String, String> environment,
                                                 String workingDirectory) {
        return null;
    }
}
