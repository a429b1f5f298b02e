// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

import org.w3c.dom.Element;

/** A named, stored run configuration of a project. */
public interface RunConfiguration extends RunProfile {
    ConfigurationFactory getFactory();

    Project getProject();

    void setName(String name);

    SettingsEditor<? extends RunConfiguration> getConfigurationEditor();

    void checkConfiguration() throws RuntimeConfigurationException;

    void readExternal(Element element);

    void writeExternal(Element element);

    default ConfigurationType getType() {
        return getFactory().getType();
    }
}
