// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

/** Collects a process's output and error text and its exit code. */
public class CapturingProcessAdapter implements ProcessListener {
    private final ProcessOutput output = new ProcessOutput();

    public ProcessOutput getOutput() {
        return output;
    }

    @Override
    public void onTextAvailable(ProcessEvent event, Key outputType) {
        if (outputType == ProcessOutputTypes.STDOUT) output.appendStdout(event.getText());
        else if (outputType == ProcessOutputTypes.STDERR) output.appendStderr(event.getText());
    }

    @Override
    public void processTerminated(ProcessEvent event) {
        output.setExitCode(event.getExitCode());
    }
}
