// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.execution.configurations.GeneralCommandLine;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Set;

/** A process handler whose process can also be killed outright. */
public class KillableProcessHandler extends OSProcessHandler {
    public KillableProcessHandler(GeneralCommandLine commandLine) {
        super(commandLine);
    }

    public KillableProcessHandler(Process process, String commandLine, Charset charset, Set<File> filesToDelete) {
        super(process, commandLine, charset, filesToDelete);
    }
}
