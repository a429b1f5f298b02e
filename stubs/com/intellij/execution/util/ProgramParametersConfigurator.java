// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.util;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

/**
 * Expands the path macros of a run configuration's parameters. The host registers no other macros, so the project's
 * folder and the user's home are the ones it knows.
 */
public class ProgramParametersConfigurator {
    public String expandPathAndMacros(String s, Module module, Project project) {
        if (s == null) return null;
        String basePath = project == null ? null : project.getBasePath();
        if (basePath != null) s = s.replace("$PROJECT_DIR$", basePath);
        return s.replace("$USER_HOME$", System.getProperty("user.home"));
    }
}
