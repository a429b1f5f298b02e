// Stands in for the Terminal plug-in's class of the same name; only the members the plug-in uses.
package org.jetbrains.plugins.terminal.arrangement;

import com.intellij.terminal.ui.TerminalWidget;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Where a terminal's shell stands: its process's current directory (as Linux shows it under /proc), else null. */
public final class TerminalWorkingDirectoryManager {
    private TerminalWorkingDirectoryManager() {
    }

    public static String getWorkingDirectory(TerminalWidget widget) {
        try {
            return Files.readSymbolicLink(Path.of("/proc", String.valueOf(widget.getShellProcess().pid()), "cwd")).toString();
        } catch (IOException | UnsupportedOperationException e) {
            return null;
        }
    }
}
