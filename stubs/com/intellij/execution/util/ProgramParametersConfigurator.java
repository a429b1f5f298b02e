// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.util;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

/** Expands the macros of a run configuration's parameters. The host registers no macros, so the text stays as it is. */
public class ProgramParametersConfigurator {
    public String expandPathAndMacros(String s, Module module, Project project) {
        return s;
    }
}
