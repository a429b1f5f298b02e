// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.openapi.components.BaseState;
import com.intellij.openapi.project.Project;

/** Makes the run configurations of a type: a template, and named configurations copied from it. */
public abstract class ConfigurationFactory {
    private final ConfigurationType type;

    protected ConfigurationFactory(ConfigurationType type) {
        this.type = type;
    }

    public abstract RunConfiguration createTemplateConfiguration(Project project);

    public String getId() {
        return type.getId();
    }

    public ConfigurationType getType() {
        return type;
    }

    public Class<? extends BaseState> getOptionsClass() {
        return null;
    }
}
