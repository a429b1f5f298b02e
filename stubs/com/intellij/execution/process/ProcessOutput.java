// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

/** What a process wrote to its output and error streams. */
public final class ProcessOutput {
    private final StringBuilder stdout = new StringBuilder();
    private final StringBuilder stderr = new StringBuilder();

    public void appendStdout(String text) {
        stdout.append(text);
    }

    public void appendStderr(String text) {
        stderr.append(text);
    }

    public String getStdout() {
        return stdout.toString();
    }

    public String getStderr() {
        return stderr.toString();
    }

    public void setExitCode(int exitCode) {
    }
}
