// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.components;

/** Whether a stored state is shared between machines. */
public enum RoamingType {
    DEFAULT, DISABLED
}
