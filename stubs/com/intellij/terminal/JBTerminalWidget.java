// Stands in for the Terminal plug-in's class of the same name; only the members the plug-in and the host use.
package com.intellij.terminal;

import com.intellij.openapi.Disposable;
import com.intellij.terminal.ui.TerminalWidget;

/** A terminal emulator on a shell process; disposing it ends the process. */
public class JBTerminalWidget implements TerminalWidget, Disposable {
    private final Process process;

    public JBTerminalWidget(Process process) {
        this.process = process;
    }

    public TerminalWidget asNewWidget() {
        return this;
    }

    public ProcessHandle getShellProcess() {
        return process.toHandle();
    }

    public void dispose() {
        process.destroy();
    }
}
