// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

/** Settings of a program runner for one configuration. */
public interface RunnerSettings {
}
