// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import javax.swing.Icon;

/** A kind of run configuration, with the factories that make it. */
public interface ConfigurationType {
    String getDisplayName();

    String getConfigurationTypeDescription();

    Icon getIcon();

    String getId();

    ConfigurationFactory[] getConfigurationFactories();
}
