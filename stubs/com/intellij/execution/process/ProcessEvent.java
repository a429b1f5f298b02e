// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

/** Text from a process, or its end with the exit code. */
public class ProcessEvent {
    private final String text;
    private final int exitCode;

    public ProcessEvent(String text, int exitCode) {
        this.text = text;
        this.exitCode = exitCode;
    }

    public String getText() {
        return text;
    }

    public int getExitCode() {
        return exitCode;
    }
}
