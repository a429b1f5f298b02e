// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.openapi.options.ConfigurationException;

/** A run configuration that is not fit to run, with the reason. */
public class RuntimeConfigurationException extends ConfigurationException {
    public RuntimeConfigurationException(String message) {
        super(message);
    }
}
