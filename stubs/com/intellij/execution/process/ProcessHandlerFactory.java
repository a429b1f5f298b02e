// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.execution.configurations.GeneralCommandLine;

/** Makes the process handler of a command line. */
public class ProcessHandlerFactory {
    private static final ProcessHandlerFactory INSTANCE = new ProcessHandlerFactory();

    public static ProcessHandlerFactory getInstance() {
        return INSTANCE;
    }

    public OSProcessHandler createProcessHandler(GeneralCommandLine commandLine) {
        return new OSProcessHandler(commandLine);
    }
}
