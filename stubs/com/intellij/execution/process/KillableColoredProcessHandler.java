// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.execution.configurations.GeneralCommandLine;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Set;

/** A killable process handler whose output may hold colour escapes (here passed on as they are). */
public class KillableColoredProcessHandler extends KillableProcessHandler {
    public KillableColoredProcessHandler(GeneralCommandLine commandLine) {
        super(commandLine);
    }

    public KillableColoredProcessHandler(Process process, String commandLine, Charset charset, Set<File> filesToDelete) {
        super(process, commandLine, charset, filesToDelete);
    }
}
