// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.terminal.ui;

/** A terminal session: the shell process behind a terminal tab. */
public interface TerminalWidget {
    ProcessHandle getShellProcess();
}
