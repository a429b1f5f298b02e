// Stands in for the Terminal plug-in's class of the same name; only the members the plug-in and the host use.
package org.jetbrains.plugins.terminal;

import com.intellij.terminal.JBTerminalWidget;

/** A terminal on the user's local shell. */
public class ShellTerminalWidget extends JBTerminalWidget {
    public ShellTerminalWidget(Process process) {
        super(process);
    }
}
