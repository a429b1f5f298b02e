// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

/** A run configuration of something at a location, such as a file. */
public abstract class LocatableConfigurationBase<T> extends RunConfigurationBase<T> {
    protected LocatableConfigurationBase(Project project, ConfigurationFactory factory, String name) {
        super(project, factory, name);
    }
}
