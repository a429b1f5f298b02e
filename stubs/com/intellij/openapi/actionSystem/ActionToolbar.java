// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** A toolbar of actions, shown at a place of the IDE that its id names. */
public interface ActionToolbar {
    String getPlace();
}
