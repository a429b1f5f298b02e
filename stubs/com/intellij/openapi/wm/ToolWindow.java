// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.wm;

/** A tool window of the IDE frame. */
public interface ToolWindow {
}
