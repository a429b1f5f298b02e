// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui;

/** Something that holds a component of the user interface. */
public interface ComponentContainer {
}
