// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

/** The IDE's windows. This host opens none, so a project has no frame. */
public class WindowManager {
    private static final WindowManager INSTANCE = new WindowManager();

    public static WindowManager getInstance() {
        return INSTANCE;
    }

    public IdeFrame getIdeFrame(Project project) {
        return null;
    }
}
