// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.wm;

/** A widget of the status bar. */
public interface StatusBarWidget {
}
