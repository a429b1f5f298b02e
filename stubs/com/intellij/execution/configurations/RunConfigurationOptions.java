// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.openapi.components.BaseState;

/** The stored options of a run configuration. */
public class RunConfigurationOptions extends BaseState {
}
