// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.wm;

/** A project's main window. */
public interface IdeFrame {
    StatusBar getStatusBar();
}
