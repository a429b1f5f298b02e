package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.GeneralCommandLine;

/** Changes a local command line before it starts, where it applies ({@link NoOpCommandLineCustomizer} never does). */
public interface CommandLineCustomizer {
    boolean isApplicable();

    GeneralCommandLine customize(GeneralCommandLine commandLine, String workingDir);
}
