// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

/** The tool windows of a project, by id. */
public abstract class ToolWindowManager {
    public static final Companion Companion = new Companion();

    public abstract ToolWindow getToolWindow(String id);

    public static final class Companion {
        public ToolWindowManager getInstance(Project project) {
            return project.getService(ToolWindowManager.class);
        }
    }
}
