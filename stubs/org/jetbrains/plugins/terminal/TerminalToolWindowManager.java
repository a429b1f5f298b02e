// Stands in for the Terminal plug-in's class of the same name; only the members the plug-in and the host use.
package org.jetbrains.plugins.terminal;

import com.intellij.openapi.project.Project;
import com.intellij.terminal.JBTerminalWidget;
import com.intellij.ui.content.Content;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The terminal tabs of a project. A new local tab runs the user's shell ($SHELL, else /bin/sh) in the folder given,
 * on pipes (no pseudo-terminal: pty4j's Unix part needs a library the build leaves out).
 */
public final class TerminalToolWindowManager {
    private static final Map<Content, JBTerminalWidget> widgets = new HashMap<>();

    private TerminalToolWindowManager() {
    }

    public static TerminalToolWindowManager getInstance(Project project) {
        return new TerminalToolWindowManager();
    }

    public ShellTerminalWidget createLocalShellWidget(String workingDirectory, String tabName) {
        String shell = System.getenv().getOrDefault("SHELL", "/bin/sh");
        try {
            ShellTerminalWidget widget = new ShellTerminalWidget(new ProcessBuilder(shell).directory(new File(workingDirectory)).start());
            widgets.put(() -> tabName, widget);
            return widget;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start " + shell, e);
        }
    }

    public static JBTerminalWidget getWidgetByContent(Content content) {
        return widgets.get(content);
    }
}
