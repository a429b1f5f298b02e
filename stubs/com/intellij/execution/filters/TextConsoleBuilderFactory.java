// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.filters;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;

/** Makes text consoles. */
public class TextConsoleBuilderFactory {
    private static final TextConsoleBuilderFactory INSTANCE = new TextConsoleBuilderFactory();

    public static TextConsoleBuilderFactory getInstance() {
        return INSTANCE;
    }

    public TextConsoleBuilder createBuilder(Project project) {
        return new TextConsoleBuilder(project);
    }

    /** Builds one console. */
    public static class TextConsoleBuilder {
        private final Project project;

        TextConsoleBuilder(Project project) {
            this.project = project;
        }

        public ConsoleView getConsole() {
            return new ConsoleViewImpl(project, false);
        }
    }
}
