// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** Says which thread its update runs on. */
public interface ActionUpdateThreadAware {
    ActionUpdateThread getActionUpdateThread();
}
