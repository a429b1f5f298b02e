// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

/** The stored options of a run configuration that runs something at a location. */
public class LocatableRunConfigurationOptions extends RunConfigurationOptions {
}
